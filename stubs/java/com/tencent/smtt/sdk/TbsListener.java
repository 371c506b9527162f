package com.tencent.smtt.sdk;

// Stand-in for Tencent's X5 (TBS) SDK download/install listener (not served).
public interface TbsListener {
    void onDownloadFinish(int result);

    void onDownloadProgress(int progress);

    void onInstallFinish(int result);
}

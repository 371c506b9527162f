package com.tencent.smtt.sdk;

import android.content.Context;

// Stand-in for Tencent's X5 (TBS) browser SDK entry (not served; a whole browser engine): no X5
// core can be had here, so init reports the core done and the X5 view not available (the system
// WebView stays in use).
public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean success);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}

/*
 * Receives TBS download and install events from QbSdk and logs each under the tag w. Only an
 * install result of 200 starts initX5Environment, with App.instance as context and the
 * PreInitCallback given at construction.
 */
package app.util3;

import com.ixtevex.android.tv.App;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import app.log.LogHelper;

public final class TbsInstallListener implements TbsListener {
    public final QbSdk.PreInitCallback callback;

    public TbsInstallListener(QbSdk.PreInitCallback preInitCallback) {
        this.callback = preInitCallback;
    }

    @Override // com.tencent.smtt.sdk.TbsListener
    public final void onDownloadFinish(int result) {
        int initialCode = CacheFileHelper.initialCode;
        LogHelper.tag("w").debug("onDownloadFinish:" + result);
    }

    @Override // com.tencent.smtt.sdk.TbsListener
    public final void onDownloadProgress(int progress) {
        int initialCode = CacheFileHelper.initialCode;
        LogHelper.tag("w").debug("onDownloadProgress:" + progress);
    }

    @Override // com.tencent.smtt.sdk.TbsListener
    public final void onInstallFinish(int result) {
        int initialCode = CacheFileHelper.initialCode;
        LogHelper.tag("w").debug("onInstallFinish:" + result);
        if (result == 200) {
            // The callback passed at construction is handed on here, so it must be set before an
            // install event arrives.
            QbSdk.initX5Environment(App.instance, this.callback);
        }
    }
}

/*
 * Behaves the same as X5InitCallback: nothing on core init, and the x5webview_enabled toast only
 * when onViewInitFinished receives true.
 */
package app.util3;

import com.mianmiTV.yi.R;
import com.tencent.smtt.sdk.QbSdk;

public final class X5InitCallbackAlt implements QbSdk.PreInitCallback {
    @Override // com.tencent.smtt.sdk.QbSdk.PreInitCallback
    public final void onCoreInitFinished() {
    }

    @Override // com.tencent.smtt.sdk.QbSdk.PreInitCallback
    public final void onViewInitFinished(boolean success) {
        if (success) {
            ToastUtil.show(R.string.x5webview_enabled);
        }
    }
}

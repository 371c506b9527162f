/*
 * QbSdk init callback that does nothing when core init finishes and shows the x5webview_enabled
 * toast only when view init reports success.
 */
package app.util3;

import com.mianmiTV.yi.R;
import com.tencent.smtt.sdk.QbSdk;

public final class X5InitCallback implements QbSdk.PreInitCallback {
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

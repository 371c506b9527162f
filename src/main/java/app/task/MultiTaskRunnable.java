/*
 * Runs one of two deferred actions chosen by type, with three untyped slots cast per case. Kind 3
 * forwards a media source upstream-discarded event to a listener, using the dispatcher's window
 * index and period id. Every other kind shows a confirm-only dialog on a settings activity,
 * reporting a failed weather query with a place name and an error text.
 */
package app.task;

import android.util.Pair;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;


public final class MultiTaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 3:
                MediaSourceEventListener.EventDispatcher key = (MediaSourceEventListener.EventDispatcher) this.first;
                MediaSourceEventListener request = (MediaSourceEventListener) this.second;
                MediaLoadData mediaResponse = (MediaLoadData) this.third;
                // windowIndex and mediaPeriodId come from the dispatcher, so the listener gets the
                // dispatcher's context alongside the load data.
                request.onUpstreamDiscarded(key.windowIndex, key.mediaPeriodId, mediaResponse);
                return;
            default:
                // Any type other than 3 lands here, so first, second and third must then be the
                // activity and two strings.
                SettingCustomActivity settingCustomActivity = (SettingCustomActivity) this.first;
                String str2 = (String) this.second;
                String str3 = (String) this.third;
                int excludeView2 = SettingCustomActivity.state;
                settingCustomActivity.getClass();
                dialog.DialogBuilder dialogBuilder = new dialog.DialogBuilder(settingCustomActivity, 0);
                dialogBuilder.setTitle("天气查询失败");
                String sb = android.support.v4.media.a_2.x("查询", str2, "天气失败：\n\n", str3);
                // The built string is written straight into params.message instead of going
                // through a setter.
                dialogBuilder.params.message = sb;
                // The dialog gets only a confirm button before it is shown.
                dialogBuilder.addConfirm();
                dialogBuilder.show();
                return;
        }
    }
}

/*
 * Acts as the login callback that starts playback. On success it opens VideoActivity with the
 * stored strings, fires the started and opened play events, and hides the progress indicator. On
 * failure it shows the message and hides the indicator.
 */
package app.ui.home;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

import callback.LoginCallback;

import app.event.PlayEvents;

import app.util3.ToastUtil;

public final class PlaybackAction extends LoginCallback {
    public final HomeFragment owner;
    public final String title;
    public final String subtitle;
    public final String url;
    public final String remark;

    public PlaybackAction(final HomeFragment owner, final String title, final String url, final String remark, final String subtitle) {
        this.owner = owner;
        this.title = title;
        this.subtitle = url;
        this.url = remark;
        this.remark = subtitle;
    }

    @Override
    public void onSuccess() {
        // launch receives the constructor arguments in the order title, url, remark, subtitle,
        // because each field holds a differently named parameter.
        VideoActivity.launch(owner.getHostActivity(), title, subtitle, url, remark);
        PlayEvents.notifyStarted();
        PlayEvents.notifyOpened();
        ToastUtil.hideProgress();
    }

    @Override
    public void onError(final String s) {
        ToastUtil.show(s);
        ToastUtil.hideProgress();
    }
}

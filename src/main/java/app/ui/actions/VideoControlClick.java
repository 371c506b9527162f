/*
 * Handles clicks on the video screen's controls, with the int code choosing the action. The
 * actions are toggling danmu, showing or hiding the controller, stepping the speed, switching the
 * decoder, adding or removing a keep entry and showing info. Any other code is passed on to
 * VideoActivity.onViewClick with the clicked view.
 */
package app.ui.actions;

import android.view.View;

import app.bean.Keep;
import app.event.RefreshEvent;
import app.util3.ToastUtil;

import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;
import com.mianmiTV.yi.R;

import config.AppConfig;
import config.SiteConfig;
import master.flame.danmaku.ui.widget.DanmakuView;
import prefs.SettingStore;

public final class VideoControlClick implements View.OnClickListener {
    public final int switching_field;
    public final VideoActivity activity;

    public VideoControlClick(VideoActivity videoActivity, int i) {
        switching_field = i;
        activity = videoActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoActivity videoActivity = activity;
        switch (switching_field) {
            case 0:
                // The stored danmu flag is inverted and then read again for both the button state
                // and the danmaku view, so all of them match the new value. Turning it on calls k,
                // turning it off calls c.
                SettingStore.put("danmu", !AppConfig.isDanmu());
                videoActivity.binding.control.danmu.setActivated(AppConfig.isDanmu());
                boolean show = AppConfig.isDanmu();
                DanmakuView danmaku = videoActivity.binding.danmaku;
                if (show) {
                    danmaku.k();
                } else {
                    danmaku.c();
                }
                return;
            case 1:
                if (videoActivity.controller.isShowing()) {
                    videoActivity.hideControl();
                } else {
                    videoActivity.showControl();
                }
                return;
            case 2:
                ((CustomUpDownView) videoActivity.binding.control.speed).setText(videoActivity.player.addSpeed());
                videoActivity.controller.setSpeed(videoActivity.player.getSpeed());
                return;
            case 3:
                // After the decoder toggles, the player is set up again on the same player and exo
                // views, and then updateDecode and onReset run in that order.
                videoActivity.player.toggleDecode();
                videoActivity.player.init(videoActivity.getPlayerView(), videoActivity.binding.exo);
                videoActivity.updateDecode();
                videoActivity.onReset();
                return;
            case 4:
                // A keep entry for this video's key works as a toggle: an existing one is deleted,
                // otherwise a new one is saved. The toast is chosen from the state before the
                // change.
                Keep keep = Keep.find(videoActivity.getKey());
                ToastUtil.show(keep != null ? R.string.keep_del : R.string.keep_add);
                if (keep != null) {
                    keep.delete();
                } else {
                    Keep item = new Keep();
                    item.setKey(videoActivity.getKey());
                    item.setCid(SiteConfig.getCid());
                    item.setSiteName(videoActivity.getSite().getName());
                    // The poster view must already carry a tag, since toString is called on it.
                    item.setVodPic(videoActivity.binding.widget.poster.getTag().toString());
                    item.setVodName(videoActivity.binding.name.getText().toString());
                    item.setCreateTime(System.currentTimeMillis());
                    item.save();
                }
                // A keep refresh event goes out, and checkKeep reads the state again after the
                // change.
                RefreshEvent.keep();
                videoActivity.checkKeep();
                return;
            case 5:
                videoActivity.showInfo();
                return;
            default:
                VideoActivity.onViewClick(videoActivity, view);
                return;
        }
    }
}

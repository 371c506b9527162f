/*
 * Handles clicks in Video1Activity's control panel. The action chooses between showing the info
 * text, toggling danmaku, flipping the episode sort order, stepping the speed, swapping the player
 * engine, or opening the panel. Any value above 5 goes to the activity's click handler.
 */
package app.ui.actions;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;

import app.ui.binding.PanelBinding;
import app.ui.dialog.InfoDialog;
import config.AppConfig;
import master.flame.danmaku.ui.widget.DanmakuView;
import prefs.SettingStore;

/**
 * Video1Activity控制区域点击监听器
 * 处理Video1Activity中各种控制按钮的点击事件
 */
public final class Video1ClickListener implements View.OnClickListener {
    public final int action;
    public final Video1Activity target;

    public Video1ClickListener(Video1Activity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // Only text longer than three characters opens the dialog, and the first three
            // characters are dropped; for example, "ab:hello" shows "hello".
            case 0: // 显示去掉前 3 个字符后的信息文本
                CharSequence text = target.binding.info.getText();
                if (text.length() > 3) {
                    InfoDialog.show(target, text.subSequence(3, text.length()));
                }
                break;
            case 1: // 弹幕开关
                // The setting is flipped and read back, and the stored value then decides which of
                // the two DanmakuView calls runs.
                SettingStore.put("danmu", !AppConfig.isDanmu());
                ((PanelBinding) target.binding.control).danmu.setActivated(AppConfig.isDanmu());
                boolean danmu = AppConfig.isDanmu();
                DanmakuView danmakuView = (DanmakuView) target.binding.danmaku;
                if (danmu) {
                    danmakuView.k();
                } else {
                    danmakuView.c();
                }
                break;
            case 2: // 切换排序
                // Reads the current direction from the history record and applies the opposite
                // sort.
                if (target.history.isReversed()) {
                    target.sortForward();
                } else {
                    target.sortReverse();
                }
                break;
            case 3: // 倍速
                ((CustomUpDownView) ((PanelBinding)target.binding.control).speed).setText(target.player.addSpeed());
                target.history.setSpeed(target.player.getSpeed());
                break;
            case 4: // 切换播放器
                target.player.togglePlayer();
                // After the engine swap and init, playback restarts and the controls are refreshed
                // to reflect the new engine.
                target.player.init(target.getVideoView(),target.getSurfaceView());
                target.restartPlay();
                target.refreshControl();
                break;
            case 5:
                target.showPanel(true);
                break;
            default:
                Video1Activity.onViewClick(target, v);
                break;
        }
    }
}

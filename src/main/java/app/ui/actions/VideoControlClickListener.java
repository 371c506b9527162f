/*
 * Handles clicks on VideoActivity controls. The actions show the info text, play the next episode,
 * apply the reset setting, mark the ending, or open the panel. Any value above 4 goes to
 * VideoActivity.onViewClick.
 */
package app.ui.actions;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

import config.AppConfig;
import app.ui.dialog.InfoDialog;

/**
 * 视频控制区域点击监听器
 * 处理VideoActivity中各种控制按钮的点击事件
 */
public final class VideoControlClickListener implements View.OnClickListener {
    public final int action;
    public final VideoActivity target;

    public VideoControlClickListener(VideoActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // 显示去掉前 3 个字符后的信息文本
                CharSequence text = target.binding.info.getText();
                if (text.length() > 3) {
                    InfoDialog.show(target, text.subSequence(3, text.length()));
                }
                break;
            case 1:
                target.playNext();
                break;
            case 2:
                // onReset receives true when the stored reset setting equals 1, and false for any
                // other value.
                target.onReset(AppConfig.getReset() == 1);
                break;
            case 3:
                // 位置在后半段时把剩余时长设为片尾
                long position = target.player.getPosition();
                long duration = target.player.getDuration();
                // Only positions in the second half count. For example, at 100,000 ms of a 120,000
                // ms duration the ending is set to 20,000 ms. A negative position is ignored.
                if (position >= 0 && position >= duration / 2) {
                    target.setEnding(duration - position);
                }
                break;
            case 4:
                target.showPanel(true);
                break;
            default:
                VideoActivity.onViewClick(target, v);
                break;
        }
    }
}

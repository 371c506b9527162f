/*
 * Handles long presses on VideoActivity controls, and every branch returns true, so each long
 * press is consumed. Action 0 resets the playback speed and saves it to history; other values set
 * the opening to 0.
 */
package app.ui.actions;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;

/**
 * VideoActivity控制区域长按监听器
 * 处理VideoActivity中各种控制按钮的长按事件
 */
public final class VideoLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final VideoActivity target;

    public VideoLongClickListener(VideoActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (action) {
            case 0:
                // 倍速按钮长按 -> 重置倍速并保存
                ((CustomUpDownView) target.binding.control.speed).setText(target.player.resetSpeed());
                // The reset speed is copied into the history record so the change is kept with it.
                target.history.setSpeed(target.player.getSpeed());
                break;
            default:
                // Sets the opening to 0, undoing VideoPlayerClickListener action 4, which stores
                // the current position as the opening.
                target.setOpening(0);
                break;
        }
        return true;
    }
}

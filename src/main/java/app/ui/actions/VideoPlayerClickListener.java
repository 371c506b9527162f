/*
 * Handles clicks in VideoActivity's control bar. The action chooses between toggling a control's
 * activated state, showing episodes, cycling the scale, switching the decode mode, marking the
 * opening, or showing speed options. Other values go to VideoActivity.onViewClick.
 */
package app.ui.actions;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.mianmiTV.yi.R;

import app.util3.DimenUtils;

/**
 * VideoActivity 控制区域点击处理器
 * 按 action 分派到对应的控制操作
 */
public final class VideoPlayerClickListener implements View.OnClickListener {
    public final int action;
    public final VideoActivity target;

    public VideoPlayerClickListener(VideoActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // 切换控件的激活状态
                View toggle = target.binding.control.toggle;
                toggle.setActivated(!toggle.isActivated());
                break;
            case 1:
                // 显示选集
                target.showEpisodes();
                break;
            case 2:
                // 缩放按钮 -> 循环切换屏幕缩放模式
                int nextIdx = target.getScale();
                // Scale wraps around select_scale; with three entries, 2 becomes 0. The value is
                // stored in the history record before setScale applies it.
                nextIdx = nextIdx == DimenUtils.getStringArray(R.array.select_scale).length - 1 ? 0 : nextIdx + 1;
                target.history.setScale(nextIdx);
                target.setScale(nextIdx);
                break;
            case 3:
                // 切换解码后重新播放
                target.player.toggleDecode();
                target.updateDecode();
                target.restartPlay();
                target.refreshControl();
                break;
            case 4:
                // 位置在前半段时设为片头
                long position = target.player.getPosition();
                long duration = target.player.getDuration();
                // Only the first half counts. For example, 30,000 ms of a 120,000 ms duration sets
                // the opening to 30,000 ms, while 70,000 ms does nothing.
                if (position >= 0 && position <= duration / 2) {
                    target.setOpening(position);
                }
                break;
            case 5:
                target.showSpeed();
                break;
            default:
                VideoActivity.onViewClick(target, v);
                break;
        }
    }
}

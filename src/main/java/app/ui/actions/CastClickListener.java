/*
 * Routes clicks in the cast screen's control area to the CastActivity in target. The action value
 * fixed at construction picks the behaviour: 0 swaps the player engine, 1 forwards to the
 * activity's shared click handler, and any other value steps the scale mode.
 */
package app.ui.actions;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.CastActivity;
import com.mianmiTV.yi.R;

import app.ui.binding.CastControlBinding;
import app.util3.DimenUtils;

/**
 * 投屏控制区域点击处理器
 * 处理切换播放器和缩放模式等点击事件
 */
public final class CastClickListener implements View.OnClickListener {
    public final int action;
    public final CastActivity target;

    public CastClickListener(CastActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Any action other than 0 or 1 falls to the scale branch, so an unexpected value still
        // changes the scale rather than doing nothing.
        switch (action) {
            case 0:
                // 切换播放器并重新初始化
                target.player.togglePlayer();
                // init must follow togglePlayer so the newly chosen engine binds to the video and
                // surface views before the label and onPlayerChanged read its state.
                target.player.init(target.getVideoView(), target.getSurfaceView());
                ((CastControlBinding) target.binding.control).playerText.setText(target.player.getPlayerText());
                target.onPlayerChanged();
                break;
            case 1:
                CastActivity.onViewClick(target, v);
                break;
            default:
                // 循环切换缩放模式
                int n = DimenUtils.getStringArray(R.array.select_scale).length;
                // Scale wraps around: with n entries in select_scale, for example n = 3, values go
                // 0, 1, 2, 0. The field is assigned before setScale, so setScale receives the same
                // new value that is stored.
                target.setScale(target.scale = target.scale == n - 1 ? 0 : target.scale+1);
                break;
        }
    }
}

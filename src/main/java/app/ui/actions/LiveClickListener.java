/*
 * Handles clicks in the live-TV control bar of a LiveActivity. Action 0 swaps the player engine, 1
 * delegates to the activity's click handler, 2 steps the persisted live scale, and any other value
 * flips the across flag. The scale and across branches write to SettingStore first and then use
 * the stored value to update the view.
 */
package app.ui.actions;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.mianmiTV.yi.R;

import prefs.SettingStore;
import config.AppConfig;
import app.ui.binding.LiveControlBinding;
import app.util3.DimenUtils;

/**
 * 直播界面控制区域点击处理器
 * 处理切换播放器、缩放模式和 across 设置等点击事件
 */
public final class LiveClickListener implements View.OnClickListener {

    public final int action;
    public final LiveActivity target;

    public LiveClickListener(LiveActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // 切换播放器并重新初始化
                target.player.togglePlayer();
                target.player.init(target.getVideoView(),target.getSurfaceView());
                ((LiveControlBinding) target.binding.control).playerText.setText(target.player.getPlayerText());
                target.onPlayerChanged();
                break;
            case 1:
                LiveActivity.onViewClick(target, v);
                break;
            case 2:
                // 循环切换缩放模式并保存
                int scale = SettingStore.getInt("scale_live", AppConfig.getLiveScale());
                scale = scale == DimenUtils.getStringArray(R.array.select_scale).length - 1 ? 0 : scale + 1;
                SettingStore.put("scale_live", scale);
                target.setScale(scale);
                break;
            default:
                // 切换 across 设置
                SettingStore.put("across", !AppConfig.isAcross());
                ((LiveControlBinding) target.binding.control).across.setActivated(AppConfig.isAcross());
                break;
        }
    }
}

/*
 * Handles long presses on several screens. The action chooses both the expected target type and
 * the behaviour, and the boolean result tells Android whether the press was consumed. The actions
 * reset live playback speed, reset the saved play speed to 1.0, open the system caption settings,
 * log in or out, or put the history list (4) or the favourites list (default) into delete mode.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.activity.SettingPlayerActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;

import app.net.ApiClient;
import app.user.UserStore;
import config.AppConfig;
import prefs.SettingStore;
import adapter.HistoryState;
import adapter.KeepState;
import app.ui.binding.LiveControlBinding;

/**
 * 菜单/对话框按钮 - 长按事件通用监听器
 * 该类处理多个Activity中的长按事件监听
 */
public final class MenuLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final Object target;

    public MenuLongClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (action) {
            case 0:
                // 直播倍速长按 - 重置倍速
                LiveActivity liveActivity = (LiveActivity) target;
                ((LiveControlBinding) liveActivity.binding.control).speed.setText(liveActivity.player.resetSpeed());
                return true;
            case 1:
                // 播放速度按钮长按 - 恢复 1.0 倍速
                SettingCustomActivity act = (SettingCustomActivity) target;
                SettingStore.put("play_speed", 1.0f);
                // The setting is written first so that getSpeedText reads the new 1.0 value.
                act.binding.speedText.setText(act.getSpeedText());
                return true;
            case 2:
                // 开启时打开系统字幕设置
                SettingPlayerActivity playerAct = (SettingPlayerActivity) target;
                if(AppConfig.isCaption()) playerAct.startActivity(new Intent("android.settings.CAPTIONING_SETTINGS"));
                // Returns false when captions are off, which leaves the long press unconsumed so
                // the view's normal handling can go on.
                return AppConfig.isCaption();
            case 3:
                // 未登录时打开登录，否则退出登录
                UserActivity userAct = (UserActivity) target;
                // When the user is not logged in, this shows the login UI and stops. Otherwise it
                // posts the logout request with the current token, and LogoutCallback handles the
                // response asynchronously.
                if (!UserStore.isLogin()) {
                    userAct.showLogin();
                    return true;
                }
                ApiClient client = new ApiClient();
                LogoutCallback callback = new LogoutCallback(userAct);
                client.post("api/users/logout", UserStore.token(), null, callback);
                return true;
            case 4:
                // HistoryState and KeepState hold their owning activity in owner. That owner is
                // cast to HistoryActivity or KeepActivity to reach the adapter.
                HistoryState state = (HistoryState) target;
                ((HistoryActivity) state.owner).adapter.setDelete(true);
                return true;
            default:
                KeepState k = (KeepState) target;
                ((KeepActivity) k.owner).adapter.setDelete(true);
                return true;
        }
    }
}

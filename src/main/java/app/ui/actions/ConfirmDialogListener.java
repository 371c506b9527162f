/*
 * Handles the confirm button for dialogs owned by three different types, and casts target to the
 * type that the action expects. Action 0 requests realtime weather for the saved city. Action 1
 * clears the current site's record and reinitializes the home fragment. Other values hand the
 * chosen file back to a file dialog's listener. An action paired with the wrong target type throws
 * ClassCastException.
 */
package app.ui.actions;

import android.content.DialogInterface;

import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;

import app.weather.WeatherApi;
import app.bean.VideoDetail;
import config.SiteConfig;
import app.file.FileDialog;
import app.media.ViewCallback;
import config.ConfigStore;
import app.ui.home.HomeFragment;

/**
 * 确认对话框监听器（通用）
 *
 * 用于多个Activity中的确认对话框场景
 *
 * 使用 action 参数区分不同的确认场景
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public ConfirmDialogListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                SettingCustomActivity act = (SettingCustomActivity) target;

                // 读取保存的城市
                String cityId = ConfigStore.getString("weather_city_id", "101010100");
                String cityName = ConfigStore.getString("WEATHER_CITY_NAME", "北京");

                // 按保存的城市请求天气
                WeatherApi.fetchRealtimeWeather(cityId, new WeatherTestCallback(act, cityName, cityId));
                break;
            case 1:
                HomeFragment it = (HomeFragment) target;
                // One row at the fragment's current position is refreshed, then the site record is
                // deleted. The home activity's loading flag is reset to false before initialize
                // runs.
                it.rowAdapter.notifyArrayItemRangeChanged(it.getPosition(), 1);
                VideoDetail.delete(SiteConfig.getCid());
                it.getHomeActivity().loading = false;
                it.initialize();
                break;
            default:
                // The callback runs only when a listener is set. The listener is cast to
                // ViewCallback, so a listener of any other type throws ClassCastException.
                FileDialog parent = (FileDialog) target;
                if(parent.listener!=null){
                    parent.file.getAbsolutePath();
                    //  回调
                    ((ViewCallback) parent.listener).onFile(parent.file);
                }
                break;
        }
    }
}

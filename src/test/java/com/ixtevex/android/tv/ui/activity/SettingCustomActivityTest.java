package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.weather.WeatherServer;
import com.ixtevex.android.tv.BackendWait;
import config.ConfigStore;
import config.AppConfig;

/**
 * Robolectric tests of the custom settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingCustomActivityTest {
    @Test
    public void longPressResetsTheSpeed() {
        // Stored before the screen is built, so the row shows 2.0x on start.
        AppConfig.put("play_speed", 2.0f);
        SettingCustomActivity activity = Robolectric.setupActivity(SettingCustomActivity.class);
        assertEquals("2.0x", activity.binding.speedText.getText().toString());
        // true means the long press was taken, not passed on.
        assertTrue(activity.binding.speed.performLongClick());
        assertEquals(1.0f, AppConfig.getSpeed(), 0f);
        assertEquals("1.0x", activity.binding.speedText.getText().toString());
    }

    // The restart ends the process, so the test stops at the confirmation that leads to it: the
    // question shows, and its negative button closes it with the screen still open.
    @Test
    public void restartAsksFirst() throws Exception {
        SettingCustomActivity activity = Robolectric.setupActivity(SettingCustomActivity.class);
        activity.binding.restart.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(com.mianmiTV.yi.R.string.dialog_restart_app_now), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    // The weather test of a city the weather service refuses: Beijing's weather is asked next,
    // and with it the original error shows (DispatchTask default); with a wrong key Beijing fails
    // too and the city's failure shows (MultiTaskRunnable).
    @Test
    public void weatherTestFallsBackToBeijing() throws Exception {
        WeatherServer.configure();
        // A city id the weather service answers with 404.
        ConfigStore.put("weather_city_id", "999");
        ConfigStore.put("WEATHER_CITY_NAME", "Nowhere");
        SettingCustomActivity activity = Robolectric.setupActivity(SettingCustomActivity.class);
        String fallback = weatherTest(activity);
        assertTrue(fallback, fallback.contains("原始错误：999 - 天气接口返回: 404"));
        assertTrue(fallback, fallback.contains("温度：18°"));

        // With this key every request fails with 401, Beijing's included. The dialog then gives
        // only the city's own failure.
        ConfigStore.put("county_key", "wrong");
        assertEquals("查询Nowhere天气失败：\n\n天气接口返回: 401", weatherTest(activity));
    }

    // Confirms the test and gives the message of the dialog with its answer.
    private static String weatherTest(SettingCustomActivity activity) throws InterruptedException {
        activity.binding.weatherTest.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The query runs off the main thread. The answer is the first dialog that replaces the
        // question.
        BackendWait.until(() -> ShadowDialog.getLatestDialog() != ask);
        AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) answer.findViewById(android.R.id.message)).getText().toString();
    }
}

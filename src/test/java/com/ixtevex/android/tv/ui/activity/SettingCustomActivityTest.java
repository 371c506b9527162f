package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import androidx.appcompat.app.AlertDialog;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.actions.SettingDialogClickListener;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingCustomActivityTest {
    @Test
    public void longPressResetsTheSpeed() {
        AppConfig.put("play_speed", 2.0f);
        SettingCustomActivity activity = Robolectric.setupActivity(SettingCustomActivity.class);
        assertEquals("2.0x", activity.binding.speedText.getText().toString());
        assertTrue(activity.binding.speed.performLongClick());
        assertEquals(1.0f, AppConfig.getSpeed(), 0f);
        assertEquals("1.0x", activity.binding.speedText.getText().toString());
    }

    // The restart ends the process, so the test stops at the confirmation that leads to it.
    @Test
    public void restartAsksFirst() throws Exception {
        SettingCustomActivity activity = Robolectric.setupActivity(SettingCustomActivity.class);
        activity.binding.restart.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the positive button's message carries the listener that restarts
        Object alert = field(AlertDialog.class, "mAlert").get(dialog);
        Message positive = (Message) field(alert.getClass(), "mButtonPositiveMessage").get(alert);
        SettingDialogClickListener listener = (SettingDialogClickListener) positive.obj;
        assertEquals(0, listener.action);
        assertSame(activity, listener.target);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}

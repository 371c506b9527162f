package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingNavActivityTest {
    private SettingNavActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(SettingNavActivity.class);
    }

    private String next() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheSettingScreens() {
        activity.binding.row3.performClick();
        assertEquals(SettingDanmuActivity.class.getName(), next());
        activity.binding.row6.performClick();
        assertEquals(SettingPlayerActivity.class.getName(), next());
    }

    @Test
    public void cacheOptionCyclesAndWraps() {
        assertEquals("实时", activity.binding.cacheText.getText().toString());
        activity.binding.row7.performClick();
        activity.binding.row7.performClick();
        assertEquals(2, AppConfig.getConfigCache());
        assertEquals("一周", activity.binding.cacheText.getText().toString());
        activity.binding.row7.performClick();
        assertEquals(0, AppConfig.getConfigCache());
    }

    @Test
    public void optionDialogPicksTheCacheOption() {
        AppConfig.put("config_cache", 1);
        activity.binding.row9.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(1, list.getCheckedItemPosition());
        list.performItemClick(list.getChildAt(2), 2, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(2, AppConfig.getConfigCache());
        assertEquals("一周", activity.binding.cacheText.getText().toString());
        assertFalse(dialog.isShowing());
    }
}

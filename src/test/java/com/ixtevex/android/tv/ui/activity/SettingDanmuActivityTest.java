/*
 * Robolectric tests of the danmaku settings screen. Each slider row opens a dialog whose slider
 * writes its value straight into AppConfig and into the row's text. The speed row cycles through
 * its levels, and the load row toggles a flag. Every test starts from a new activity with danmaku
 * speed stored as 3, so the speed row begins on its last level.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.slider.Slider;
import com.mianmiTV.yi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingDanmuActivityTest {
    private SettingDanmuActivity activity;

    @Before
    public void start() {
        // The speed is stored before setup so the activity reads 3 when it fills its rows; the
        // wrap test depends on this.
        AppConfig.put("danmu_speed", 3);
        activity = Robolectric.setupActivity(SettingDanmuActivity.class);
    }

    /**
     * Clicks the given row, checks that the newest dialog Robolectric tracks is showing, and
     * returns the slider inside that dialog.
     */
    private Slider openSlider(int row) {
        activity.findViewById(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.slider);
    }

    @Test
    public void alphaSliderStoresAndShowsTheValue() {
        Slider slider = openSlider(R.id.alpha);
        assertEquals(90f, slider.getValue(), 0f);
        // Moving the slider stores the value and updates the row text at once, with no confirm
        // step; 40 shows as "40%".
        slider.setValue(40f);
        assertEquals(40, AppConfig.getDanmuAlpha());
        assertEquals("40%", activity.binding.alphaText.getText().toString());
        // a stray key leaves the dialog open; OK closes it
        slider.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        slider.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void lineAndScaleSliders() {
        openSlider(R.id.line).setValue(5f);
        assertEquals(5, AppConfig.getDanmuLine());
        assertEquals("5", activity.binding.lineText.getText().toString());
        Slider scale = openSlider(R.id.scale);
        assertEquals(1.0f, scale.getValue(), 0f);
        scale.setValue(1.5f);
        assertEquals(1.5f, AppConfig.getDanmuScale(), 0.001f);
        assertEquals("1.5", activity.binding.scaleText.getText().toString());
    }

    @Test
    public void speedWrapsFromTheLastToTheFirst() {
        assertEquals("极快", activity.binding.speedText.getText().toString());
        activity.binding.speed.performClick();
        // Speed 3 is the last level, so one click wraps to 0 instead of going to 4.
        assertEquals(0, AppConfig.getDanmuSpeed());
        assertEquals("慢", activity.binding.speedText.getText().toString());
    }

    @Test
    public void loadRowTurnsDanmakuLoadingOnAndOff() {
        // Reads the starting value instead of assuming a default, so the test holds either way;
        // two clicks must restore it.
        boolean before = AppConfig.isDanmuLoad();
        activity.binding.danmuLoad.performClick();
        assertEquals(!before, AppConfig.isDanmuLoad());
        // After the click the label shows the opposite of the value before it: off becomes on, on
        // becomes off.
        assertEquals(activity.getString(before ? R.string.setting_off : R.string.setting_on), activity.binding.danmuLoadText.getText().toString());
        activity.binding.danmuLoad.performClick();
        assertEquals(before, AppConfig.isDanmuLoad());
    }
}

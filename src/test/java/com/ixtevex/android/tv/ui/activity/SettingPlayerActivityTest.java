package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingPlayerActivityTest {
    @Test
    public void captionLongPressOpensTheSystemSettingsOnlyWhenOn() {
        SettingPlayerActivity activity = Robolectric.setupActivity(SettingPlayerActivity.class);
        // off: the long press is not taken and nothing opens
        assertFalse(activity.binding.caption.performLongClick());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.binding.caption.performClick();
        assertEquals("开", activity.binding.captionText.getText().toString());
        assertTrue(activity.binding.caption.performLongClick());
        assertEquals("android.settings.CAPTIONING_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}

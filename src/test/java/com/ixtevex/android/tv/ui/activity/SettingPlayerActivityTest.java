/*
 * Tests of the caption row on the player settings screen. When it is on, newly built player
 * screens take the caption style set in the system CaptioningManager; when it is off, their
 * subtitles stay white. A long press opens the system caption settings only while the row is on.
 * The style is read back by building a cast screen and reading SubtitleView's private style field.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.accessibility.CaptioningManager;

import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.SubtitleView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingPlayerActivityTest {
    // On, the players' subtitles take the system caption style; off, white text on none.
    @Test
    public void captionOnGivesThePlayersTheSystemCaptionStyle() throws Exception {
        CaptioningManager captioning = (CaptioningManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAPTIONING_SERVICE);
        // Yellow text on blue with no edge, so both colours differ from the white default.
        shadowOf(captioning).setUserStyle(Color.YELLOW, Color.BLUE, CaptionStyleCompat.EDGE_TYPE_NONE, Color.BLACK, Color.TRANSPARENT, null);
        SettingPlayerActivity activity = Robolectric.setupActivity(SettingPlayerActivity.class);
        // While off, the subtitle text is white even though the system style says yellow.
        assertEquals(Color.WHITE, subtitleStyle().foregroundColor);
        activity.binding.caption.performClick();
        CaptionStyleCompat style = subtitleStyle();
        assertEquals(Color.YELLOW, style.foregroundColor);
        assertEquals(Color.BLUE, style.backgroundColor);
    }

    // The subtitle style of the player of a new cast screen.
    private static CaptionStyleCompat subtitleStyle() throws Exception {
        // A new cast screen on a local file URI is built on each call, so the style it reads
        // follows the setting at that moment.
        CastActivity cast = Robolectric.buildActivity(CastActivity.class, new Intent().setData(Uri.parse("file:///none.wav"))).setup().get();
        // getDeclaredField throws NoSuchFieldException if SubtitleView has no field named style,
        // which fails the test.
        Field style = SubtitleView.class.getDeclaredField("style");
        style.setAccessible(true);
        return (CaptionStyleCompat) style.get(cast.getVideoView().getSubtitleView());
    }

    @Test
    public void captionLongPressOpensTheSystemSettingsOnlyWhenOn() {
        SettingPlayerActivity activity = Robolectric.setupActivity(SettingPlayerActivity.class);
        // off: the long press is not taken and nothing opens
        assertFalse(activity.binding.caption.performLongClick());
        // The long press started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.binding.caption.performClick();
        assertEquals("开", activity.binding.captionText.getText().toString());
        assertTrue(activity.binding.caption.performLongClick());
        // Once on, the long click is consumed and starts the system caption settings action.
        assertEquals("android.settings.CAPTIONING_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}

/*
 * Plays a WAV file made by Media.wav on the cast screen, with the file's address as the intent's
 * data, and checks the screen's controls. The controls covered are play/pause, the resize-mode
 * cycle, the volume keys, auto-hiding the control bar, the long-press speed reset and tapping to
 * toggle the bar. The cast volume is kept in AppConfig as a whole number up to 100, and the player
 * gets it as a gain from 0 to 1. For example, a stored 9 gives a gain of 0.09.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.media3.common.Player;

import config.AppConfig;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CastActivityTest {
    /**
     * Gives each test a new folder for its WAV file, removed when the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playsTheCastAddressWithItsControls() throws Exception {
        String media = Media.wav(folder.newFile("cast.wav"));
        // Starts at 99 so that two up presses show the cap: the first gives 100, the second stays
        // at 100.
        AppConfig.putCastVolume(99);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CastActivity.class).setData(Uri.parse(media));
        CastActivity activity = Robolectric.buildActivity(CastActivity.class, intent).setup().get();
        // Waits until Media.play reports READY, so the player has opened the file before its
        // address is compared.
        assertEquals(Player.STATE_READY, Media.play(activity.player));
        assertEquals(media, activity.player.getUri().toString());

        activity.binding.control.play.performClick();
        // The play button flips playWhenReady off after setup started playback.
        assertFalse(activity.player.exo.getPlayWhenReady());

        // five scales: the fifth click comes back to the first
        for (int i = 0; i < 4; i++) activity.binding.control.scale.performClick();
        // The scale index counts the clicks: four clicks give 4, and the fifth wraps back to 0,
        // which is resize mode 0 on the video view.
        assertEquals(4, activity.scale);
        activity.binding.control.scale.performClick();
        assertEquals(0, activity.scale);
        assertEquals(0, activity.getVideoView().getResizeMode());

        // up raises the volume to 100 and no further
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        // The keys go to the volume value view itself, which both shows and stores the level.
        activity.binding.volume.value.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, up);
        activity.binding.volume.value.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, up);
        assertEquals("100", activity.binding.volume.value.getText().toString());
        assertEquals(100, AppConfig.getCastVolume());
        // The stored 100 reaches the player as a gain of 1.0.
        assertEquals(1f, activity.player.exo.getVolume(), 0f);

        // down lowers it by one
        AppConfig.putCastVolume(10);
        // The level was changed behind the view, so the down press starts from the stored 10, not
        // the shown 100, and writes 9.
        activity.binding.volume.value.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("9", activity.binding.volume.value.getText().toString());
        assertEquals(0.09f, activity.player.exo.getVolume(), 0.001f);
    }

    @Test
    public void theControlBarHidesByItselfOnceTheAddressPlays() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CastActivity.class).setData(Uri.parse(Media.wav(folder.newFile("cast.wav"))));
        CastActivity activity = Robolectric.buildActivity(CastActivity.class, intent).setup().get();
        // The bar is shown right after setup, and 800 ms of main-looper time is enough for it to
        // hide.
        assertEquals(View.VISIBLE, activity.binding.control.root.getVisibility());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(View.GONE, activity.binding.control.root.getVisibility());
    }

    @Test
    public void tapOnThePlayerTogglesControlsAndLongPressResetsSpeed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CastActivity.class).setData(Uri.parse(Media.wav(folder.newFile("cast.wav"))));
        CastActivity activity = Robolectric.buildActivity(CastActivity.class, intent).setup().get();
        // Speed 2 comes first so that the long press's reset to 1 shows, both in the two-decimal
        // label and in the player.
        activity.player.setSpeed(2f);
        assertTrue(activity.binding.control.speed.performLongClick());
        assertEquals("1.00", activity.binding.control.speed.getText().toString());
        assertEquals(1f, activity.player.getSpeed(), 0f);

        // a single tap, once the double-tap time is past, flips the control bar
        View control = activity.binding.control.root;
        // Records the bar's state before the tap, so the assertion expects the opposite of
        // whatever it was.
        int shown = control.getVisibility();
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap; idling 500 ms lets it be
        // taken as a single tap.
        activity.getVideoView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.getVideoView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(shown == View.VISIBLE ? View.GONE : View.VISIBLE, control.getVisibility());
    }
}

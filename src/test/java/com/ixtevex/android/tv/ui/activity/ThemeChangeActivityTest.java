/*
 * Tests of the theme screen. Home UI buttons store a UI mode and show a dialog that offers a
 * choice, with its negative button visible, only when the mode changes. Player UI buttons store
 * the player UI and say whether it was already in use. The player UI in force decides which screen
 * a home card opens. Two helpers read the latest dialog's message text and whether its negative
 * button is visible.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.site.SiteSource;
import app.ui.home.HomeFragment;

import com.ixtevex.android.tv.BackendServer;
import com.ixtevex.android.tv.BackendWait;

import config.AppConfig;
import config.SiteConfig;
import prefs.SettingStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemeChangeActivityTest {
    /**
     * A visible negative button marks the dialog that offers a restart; the dialog for an
     * unchanged mode has none.
     */
    private static boolean hasNegative(AlertDialog dialog) {
        return dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE;
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void choosingHomeUiStoresItAndOffersRestart() {
        ThemeChangeActivity activity = Robolectric.setupActivity(ThemeChangeActivity.class);
        // With no stored mode, button 1 starts selected.
        assertTrue(activity.binding.buttonFeature1.isSelected());

        activity.binding.buttonFeature4.performClick();
        // Button 4 stores mode 4, and the selection moves from button 1 to button 4.
        assertEquals(4, AppConfig.getUiMode());
        assertTrue(activity.binding.buttonFeature4.isSelected());
        assertFalse(activity.binding.buttonFeature1.isSelected());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(hasNegative(dialog));
    }

    @Test
    public void posterFlagFollowsModeAndSameModeChangesNothing() {
        ThemeChangeActivity activity = Robolectric.setupActivity(ThemeChangeActivity.class);
        activity.binding.buttonFeature1.performClick();
        // Clicking the button already selected writes no home_ui key, and its dialog has no
        // negative button.
        assertFalse(SettingStore.prefs().contains("home_ui"));
        assertFalse(hasNegative((AlertDialog) ShadowDialog.getLatestDialog()));

        activity.binding.buttonFeature5.performClick();
        // Button 5 stores mode 2, not 5, and clears home_poster; each getBoolean default is the
        // opposite of the expected value, so the assertions pass only if the key was written.
        assertEquals(2, AppConfig.getUiMode());
        assertFalse(SettingStore.getBoolean("home_poster", true));
        activity.binding.buttonFeature1.performClick();
        assertEquals(0, AppConfig.getUiMode());
        assertTrue(SettingStore.getBoolean("home_poster", false));
    }

    @Test
    public void playerUiIsStoredOnce() {
        ThemeChangeActivity activity = Robolectric.setupActivity(ThemeChangeActivity.class);
        // With nothing stored, player UI button 2 is selected; button 1 stores 0.
        assertTrue(activity.binding.buttonPlayerUI2.isSelected());
        activity.binding.buttonPlayerUI1.performClick();
        assertEquals(0, AppConfig.getPlayerUi());
        assertTrue(activity.binding.buttonPlayerUI1.isSelected());
        assertEquals("已应用原始UI播放风格，下次播放时生效", message());

        // chosen again, it is kept and the dialog says it is already in use
        Robolectric.setupActivity(ThemeChangeActivity.class).binding.buttonPlayerUI1.performClick();
        // A new screen reads the stored 0, so clicking button 1 again only reports that it is
        // already in use.
        assertEquals("当前已经是原始UI播放风格", message());
    }

    // A home card opens the screen of the chosen player UI: the detail screen for the original UI,
    // the video screen for the transparent one.
    @Test
    public void aHomeCardOpensTheScreenOfTheChosenPlayerUi() throws Exception {
        // The local backend and a fake site are started; the card searched for below is named 夜航,
        // and the video intent carries id 2.
        BackendServer.start();
        SiteSource site = new SiteSource(new String[]{"2", "夜航", "", ""});
        try {
            // Loads a config whose single site points at the fake site's api.
            SiteConfig.Holder.INSTANCE.load(0, "{\"sites\":[{\"key\":\"one\",\"name\":\"one\",\"api\":\"" + site.api() + "\"}]}");
            ThemeChangeActivity theme = Robolectric.setupActivity(ThemeChangeActivity.class);
            theme.binding.buttonPlayerUI1.performClick();
            assertEquals(Video1Activity.class.getName(), openCard().getComponent().getClassName());
            theme.binding.buttonPlayerUI2.performClick();
            Intent video = openCard();
            assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
            assertEquals("2", video.getStringExtra("id"));
        } finally {
            // Waits for background work, stops the fake site and loads an empty site list, so
            // later tests do not see this site.
            BackendWait.settle();
            site.stop();
            SiteConfig.Holder.INSTANCE.load(0, "{\"sites\":[]}");
        }
    }

    private static Intent openCard() throws InterruptedException {
        // Mode 1 is set before the home screen is built, so both calls open the card from the same
        // home layout.
        AppConfig.setUiMode(1);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment home = activity.getHomeFragment();
        home.initialize();
        // Clicking before the video row holds its single item would find no card, so the test
        // waits for it.
        BackendWait.until(() -> home.videoRow != null && home.videoRow.getAdapter().size() == 1);
        HomeActivityTest.card(activity, home.binding.recycler, "夜航").performClick();
        // Returns the intent the card started; it is null if the click started nothing.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}

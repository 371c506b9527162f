/*
 * Robolectric tests for the live TV screen against the local backend. Each test writes a fresh
 * live config with two sources, "Local" and "Home", and settings select Home. login() sets a
 * user's VIP level on the backend and signs in; start() builds the screen and waits until the
 * config is read or loading ends. The tests cover the player controls, stepping through channels
 * and groups, buying a package, signing in, the sources dialog, channel artwork, an unreachable
 * backend and an unreadable config. packageRows and find are also used by other test classes.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.ixtevex.android.tv.BackendServer;
import com.ixtevex.android.tv.BackendWait;
import com.mianmiTV.yi.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import app.bean.Group;
import app.bean.Live;
import app.user.AccountRequest;
import app.user.UserStore;
import app.util3.ToastUtil;
import callback.LoginCallback;
import config.AppConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import prefs.SettingStore;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Path of the tone file written by writeConfig for the current test; the channel assertions
     * compare the player's URI to it.
     */
    private String media;
    // A channel whose first line is gone: nothing answers on port 1.
    private static final String DEAD = "http://127.0.0.1:1/gone.ts";

    /**
     * Started once for the class and again before each test, after pending work settles.
     */
    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Before
    public void fresh() throws Exception {
        BackendWait.settle();
        BackendServer.start();
        writeConfig();
    }

    /**
     * Lets background work from one test finish before the next test starts.
     */
    @After
    public void settle() throws InterruptedException {
        BackendWait.settle();
    }

    // Two sources; the second has a hidden group, a channel whose first line is dead, and a group
    // whose "hide" is a slip for "hidden" (so it is shown).
    private void writeConfig() throws IOException {
        media = Media.wav(folder.newFile("tone.wav"));
        File logo = folder.newFile("logo.png");
        // An 8x8 PNG used as the logo of channel "Three".
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", logo);
        // Home's groups are News (One; Two with DEAD as its first URL, then media), Secret, and
        // Sport (Three with the logo). Local has no groups.
        String json = "{'lives':[{'name':'Local','groups':[]},{'name':'Home','groups':["
                + "{'name':'News','channels':[{'name':'One','urls':['" + media + "']},{'name':'Two','urls':['" + DEAD + "','" + media + "']}]},"
                + "{'name':'Secret','hidden':true,'channels':[{'name':'Hidden','urls':['" + media + "']}]},"
                + "{'name':'Sport','hide':true,'channels':[{'name':'Three','logo':'" + logo.getPath() + "','urls':['" + media + "']}]}]}]}";
        File file = folder.newFile("live.json");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(json.replace('\'', '"'));
        }
        SettingStore.put("live_url", file.getPath());
        SettingStore.put("live_home", "Home");
    }

    /**
     * Sets the VIP level and an expiry for the test user on the backend, then logs in and waits
     * until the store reports a login. ListClickTest uses it too.
     */
    static void login(int vip) throws InterruptedException {
        BackendServer.setVip("tvuser01", vip, 4102444800L);
        new AccountRequest().login("tvuser01|123456", new LoginCallback());
        BackendWait.until(UserStore::isLogin);
    }

    // Starts the screen and waits until the live config is read and the user answered.
    private static LiveActivity start() throws InterruptedException {
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // Waits for either end: the progress hidden (a failure path) or a live result set.
        BackendWait.until(() -> activity.binding.progress.getVisibility() == View.GONE || activity.result.getValue() != null);
        BackendWait.settle();
        return activity;
    }

    @Test
    public void controlsSwitchPlayerCycleScaleAndFlipAcross() throws Exception {
        // Starts at stored scale 4. The first click wraps it to 0, is saved, and gives fit; the
        // second click gives 1, checked on the surface view as fixed width.
        SettingStore.put("scale_live", 4);
        LiveActivity activity = start();
        assertEquals("裁剪", activity.binding.control.scale.getText().toString());

        // the last scale wraps round to the first, and is kept for the next time
        activity.binding.control.scale.performClick();
        assertEquals(0, SettingStore.getInt("scale_live", -1));
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, activity.getVideoView().getResizeMode());
        activity.binding.control.scale.performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, activity.getSurfaceView().getResizeMode());

        // "across" starts on; a click turns it off both in AppConfig and on the button.
        assertTrue(activity.binding.control.across.isActivated());
        activity.binding.control.across.performClick();
        assertFalse(AppConfig.isAcross());
        assertFalse(activity.binding.control.across.isActivated());

        // a long press on the speed puts it back to normal
        activity.player.exo.setPlaybackSpeed(2f);
        activity.binding.control.speed.setText("2.00");
        assertTrue(activity.binding.control.speed.performLongClick());
        assertEquals("1.00", activity.binding.control.speed.getText().toString());
        assertEquals(1f, activity.player.exo.getPlaybackParameters().speed, 0f);

        // the player moves to the surface view
        assertEquals("纹理", activity.binding.control.playerText.getText().toString());
        // A click switches the label, shows the surface view, hides the texture view and attaches
        // the same ExoPlayer to the surface view.
        activity.binding.control.playerText.performClick();
        assertEquals("表面", activity.binding.control.playerText.getText().toString());
        assertEquals(View.VISIBLE, activity.getSurfaceView().getVisibility());
        assertEquals(View.GONE, activity.getVideoView().getVisibility());
        assertEquals(activity.player.exo, activity.getSurfaceView().getPlayer());
    }

    @Test
    public void vipPlaysChannelsAndStepsThroughGroups() throws Exception {
        login(1);
        LiveActivity activity = start();
        assertTrue(activity.hasAccess);
        Live home = activity.result.getValue();
        assertEquals("Home", home.getName());
        // Group index 1 of the result is Secret, hidden; the screen's list skips it.
        assertTrue(home.getGroups().get(1).isHidden());

        // the screen's group list (ScreenListener 0): the keep group, then News and Sport
        List<Group> groups = activity.groupAdapter.getItems();
        // {group, channel} indexes the screen's group list: 1 is News and 1 is Two. The keep
        // setting records Two's first URL, the dead one.
        activity.setPosition(new int[]{1, 1});
        assertEquals(2, activity.channelAdapter.getItemCount());
        assertEquals("Two", activity.binding.info.title.getText().toString());
        assertEquals("Home@@@News@@@Two@@@" + DEAD, SettingStore.getString("keep"));

        // down at the end of News goes on into Sport, past the hidden group
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("Sport", activity.group.getName());
        assertEquals("Three", activity.binding.info.title.getText().toString());
        assertEquals(media, activity.player.getUri().toString());
        assertTrue(Media.play(activity.player) >= Player.STATE_READY);
        assertNull(activity.player.exo.getPlayerError());

        // without across, up at the top of a group wraps round in it
        SettingStore.put("across", false);
        // With across off, the test moves to News' first channel; up then wraps to its last, Two.
        activity.showGroup(groups.get(1));
        activity.selectLive(groups.get(1).getChannels().get(0));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals("Two", activity.channel.getName());
    }

    @Test
    public void unpaidUserIsOfferedThePackagesAndPlaysOnceOneIsBought() throws Exception {
        BackendServer.setMoney("tvuser01", "50.00");
        login(0);
        LiveActivity activity = start();
        assertFalse(activity.hasAccess);
        // the packages dialog, with the progress closed
        BackendWait.until(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.recyclerview.widget.RecyclerView packages = packageRows(ShadowDialog.getLatestDialog());
        assertNull(ToastUtil.progress);
        assertEquals(2, packages.getAdapter().getItemCount());

        // Selecting a channel still sets the title, but without access the player is given nothing
        // to play.
        activity.setPosition(new int[]{1, 0});
        assertEquals("One", activity.binding.info.title.getText().toString());
        assertTrue(activity.player.isEmpty());

        // 30.00 is bought with the balance: the user is asked for again and the channel plays
        HistoryActivityTest.card(packages, 1).performClick();
        // Once access comes, the selected channel's URI is loaded and set to play.
        BackendWait.until(() -> activity.hasAccess);
        assertEquals(media, activity.player.getUri().toString());
        assertTrue(activity.player.exo.getPlayWhenReady());
    }

    @Test
    public void aLongPressOnThePlayerSwitchOpensTheStreamElsewhere() throws Exception {
        login(1);
        LiveActivity activity = start();
        activity.setPosition(new int[]{1, 0});
        // The long press is handled and starts a chooser wrapping a view intent with the stream's
        // URI and the channel name as "title".
        assertTrue(activity.binding.control.playerText.performLongClick());
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(media, view.getData().toString());
        assertEquals("One", view.getCharSequenceExtra("title").toString());
    }

    @Test
    public void nobodySignedInLogsInAndGetsAccess() throws Exception {
        // No user is signed in, so the screen opens a login dialog; the typed credentials match
        // the VIP user set above.
        UserStore.setUser(null);
        BackendServer.setVip("tvuser01", 1, 4102444800L);
        LiveActivity activity = start();
        assertFalse(activity.hasAccess);
        BackendWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.username)).setText("tvuser01");
        ((TextView) dialog.findViewById(R.id.password)).setText("123456");
        dialog.findViewById(R.id.confirm).performClick();
        BackendWait.until(() -> activity.hasAccess);
        assertFalse(dialog.isShowing());
        // After login the dialog closes and the progress is hidden.
        assertEquals(View.GONE, activity.binding.progress.getVisibility());
    }

    @Test
    public void longPressOffersTheSourcesAndAChannelSetsTheArtwork() throws Exception {
        login(1);
        LiveActivity activity = start();
        // The controls are shown first so the test can check the long press hides them while it
        // opens the source list: 2 entries, with Home at index 1.
        activity.binding.control.root.setVisibility(View.VISIBLE);
        assertTrue(activity.getVideoView().performLongClick());
        assertEquals(View.GONE, activity.binding.control.root.getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        assertEquals("Home", dialog.getListView().getAdapter().getItem(1));

        // a channel without a logo clears the artwork of both players
        activity.getPlayerView().setDefaultArtwork(new android.graphics.drawable.ColorDrawable());
        activity.getFullPlayerView().setDefaultArtwork(new android.graphics.drawable.ColorDrawable());
        activity.setPosition(new int[]{1, 0});
        assertNull(activity.getPlayerView().getDefaultArtwork());
        assertNull(activity.getFullPlayerView().getDefaultArtwork());
    }

    @Test
    public void aChannelsLogoShowsOnThePlayer() throws Exception {
        login(1);
        LiveActivity activity = start();
        // Group 2 is Sport; its channel Three has the logo. Once playing, the artwork view becomes
        // visible and shows the default artwork.
        activity.setPosition(new int[]{2, 0});
        assertEquals("Three", activity.binding.info.title.getText().toString());
        Media.play(activity.player);
        ImageView artwork = activity.getPlayerView().findViewById(androidx.media3.ui.R.id.exo_artwork);
        BackendWait.until(() -> artwork.getVisibility() == View.VISIBLE);
        assertEquals(activity.getPlayerView().getDefaultArtwork(), artwork.getDrawable());
    }

    @Test
    public void unreachableBackendClosesTheScreen() throws Exception {
        // With the backend stopped, the screen finishes itself; the finally block restarts the
        // backend for later tests.
        BackendServer.stop();
        try {
            LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
            BackendWait.until(activity::isFinishing);
        } finally {
            BackendServer.start();
        }
    }

    @Test
    public void unreadableConfigIsToldAndStopsLoading() throws Exception {
        login(1);
        // The config path points at a file that doesn't exist: loading stops and the toast names
        // the file.
        SettingStore.put("live_url", folder.getRoot().getPath() + "/missing.json");
        LiveActivity activity = start();
        assertEquals(View.GONE, activity.binding.progress.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.json"));
    }

    // The package rows of the packages dialog (dialog.AdmDialogState), laid out.
    static androidx.recyclerview.widget.RecyclerView packageRows(android.app.Dialog dialog) {
        // measure(0, 0) uses unspecified sizes and layout gives 1920x1080, so the RecyclerView
        // creates its row views and cards can be clicked.
        androidx.recyclerview.widget.RecyclerView list = find(dialog.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        list.measure(0, 0);
        list.layout(0, 0, 1920, 1080);
        return list;
    }

    // The first view of the type in the view's tree (the view itself included).
    static <T extends View> T find(View view, Class<T> type) {
        // Pre-order depth-first search that returns the first match and null when the tree has
        // none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

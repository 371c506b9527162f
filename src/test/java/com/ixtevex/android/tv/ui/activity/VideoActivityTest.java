/*
 * Robolectric tests that drive VideoActivity against the local backend and the local VOD site.
 * Before each test, the site is configured, the backend marks tvuser01 as VIP and that user signs
 * in. Each test builds the activity from "key", "id" and "name" extras, presses the control
 * buttons or sends keys, touches and player callbacks. It then checks the player, the history, the
 * settings stores, the records and the dialogs. start() only waits for the loading state to end,
 * while open() also waits for hasAccess. The tests where access is never granted therefore use
 * start(). SiteConfig is static and is emptied after each test.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.Player;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import com.ixtevex.android.tv.BackendServer;
import com.ixtevex.android.tv.BackendWait;
import com.mianmiTV.yi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.bean.Keep;
import app.site.VodSite;
import app.user.AccountRequest;
import app.user.UserStore;
import callback.LoginCallback;
import app.ui.player.Players;
import config.AppConfig;
import config.ConfigStore;
import config.SiteConfig;
import master.flame.danmaku.ui.widget.DanmakuView;
import prefs.SettingStore;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    @BeforeClass
    public static void servers() throws Exception {
        BackendServer.start();
        VodSite.start();
    }

    // A signed-in VIP user, so that playback isn't stopped by the VIP gate.
    @Before
    public void site() throws Exception {
        BackendServer.start();
        VodSite.configure();
        // The flag 1 marks tvuser01 as VIP. The non-VIP test overrides this with
        // setVip("tvuser01", 0, 0) before it opens the activity.
        BackendServer.setVip("tvuser01", 1, 4102444800L);
        new AccountRequest().login("tvuser01|123456", new LoginCallback());
        // The login answers asynchronously; waiting on UserStore.isLogin keeps a test from opening
        // the activity signed out.
        BackendWait.until(UserStore::isLogin);
    }

    // The site config is static: leave it empty for the other tests.
    @After
    public void settle() throws InterruptedException {
        BackendWait.settle();
        SiteConfig.Holder.INSTANCE.load(0, "{}");
    }

    /**
     * Waits for the access check too, so the tests that play media start from a granted state.
     */
    private static VideoActivity open(String id) throws InterruptedException {
        VideoActivity activity = start(id);
        BackendWait.until(() -> activity.hasAccess);
        return activity;
    }

    /**
     * Waits only until the progress leaves state 2. For id "404" this ends in state 3, and the
     * non-VIP tests never reach hasAccess.
     */
    private static VideoActivity start(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        intent.putExtra("key", "vod").putExtra("id", id).putExtra("name", "片名");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        BackendWait.until(() -> activity.binding.progress.state != 2);
        return activity;
    }

    private static String playing(VideoActivity activity) {
        // Throws a NullPointerException if nothing has been loaded into the player.
        return activity.player.getUri().toString();
    }

    @Test
    public void opensTheVideoOfItsExtrasAndFillsTheDetail() throws Exception {
        // The detail for id "1" has two sources and two episodes. Its first episode plays, and
        // getKey joins the site key and the id with "@@@".
        VideoActivity activity = open("1");
        assertEquals(1, activity.binding.progress.state);
        assertEquals("星际旅程", activity.binding.name.getText().toString());
        assertEquals(2, activity.flagAdapter.size());
        assertEquals(2, activity.episodeAdapter.size());
        assertEquals(View.VISIBLE, activity.binding.flag.getVisibility());
        assertTrue(playing(activity).endsWith("/media/1.wav"));
        assertEquals("vod@@@1", activity.getKey());
        // The poster of the detail loads as the players' artwork and the page background.
        BackendWait.until(() -> activity.isVisible(activity.binding.widget.background));
        assertNotNull(activity.binding.exo.getDefaultArtwork());
        // the title's related words reach the quick row a second after the word service answered
        BackendWait.settle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("星际旅程", activity.quickAdapter.get(0));
        assertEquals(View.VISIBLE, activity.binding.quick.getVisibility());
    }

    @Test
    public void anUnknownVideoShowsTheEmptyState() throws Exception {
        // The empty state is state 3 with the hint 没有找到; nothing is loaded into the player.
        VideoActivity activity = start("404");
        assertEquals(3, activity.binding.progress.state);
        assertEquals("没有找到", activity.binding.hint.getText().toString());
        assertTrue(activity.player.isEmpty());
    }

    @Test
    public void nextAndPreviousStepThroughTheEpisodes() throws Exception {
        VideoActivity activity = open("1");
        // From episode 1, next plays media/2.wav. A second next has no episode left, so it shows
        // play_no_next in the hint, and prev returns to media/1.wav.
        activity.binding.control.next.performClick();
        assertTrue(playing(activity).endsWith("/media/2.wav"));
        activity.binding.control.next.performClick();
        assertEquals(activity.getString(R.string.play_no_next), activity.binding.hint.getText().toString());
        activity.binding.control.prev.performClick();
        assertTrue(playing(activity).endsWith("/media/1.wav"));
        // The second source has one episode; setFlag refills the episode row and records 线路B in
        // the history.
        activity.setFlag((app.bean.VideoItem) activity.flagAdapter.get(1));
        assertEquals(1, activity.episodeAdapter.size());
        assertEquals("线路B", activity.history.getFlag());
    }

    @Test
    public void speedClicksStepAndALongPressResets() throws Exception {
        VideoActivity activity = open("1");
        // One click shows 1.25 and writes it both to the history and to the player's playback
        // parameters. A long press resets both to 1.00.
        activity.binding.control.speed.performClick();
        assertEquals("1.25", activity.binding.control.speed.getText().toString());
        assertEquals(1.25f, activity.history.getSpeed(), 0.001f);
        assertEquals(1.25f, activity.player.exo.getPlaybackParameters().speed, 0.001f);
        activity.binding.control.speed.performLongClick();
        assertEquals("1.00", activity.binding.control.speed.getText().toString());
        assertEquals(1.0f, activity.history.getSpeed(), 0.001f);
    }

    @Test
    public void aTouchOnThePlayerShowsTheControlsAndADoubleTapPauses() throws Exception {
        VideoActivity activity = open("1");
        // With the controls hidden, the down event alone shows them, without waiting for an up.
        activity.hideControl();
        long t = SystemClock.uptimeMillis();
        activity.binding.video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(activity.controller.isShowing());
        assertTrue(activity.player.exo.getPlayWhenReady());
        // The second down comes 150 ms after the first, inside the double-tap window, so it
        // pauses.
        activity.binding.video.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        activity.binding.video.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(activity.player.exo.getPlayWhenReady());
    }

    @Test
    public void keysPlayPauseAndSeekInFullscreen() throws Exception {
        VideoActivity activity = open("1");
        // Clicking the video enters full screen, which hides the name's parent.
        activity.binding.video.performClick();
        assertEquals(View.GONE, ((View) activity.binding.name.getParent()).getVisibility());
        assertTrue(activity.player.exo.getPlayWhenReady());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(activity.player.exo.getPlayWhenReady());
        // DPAD_RIGHT seeks 10000 ms forward and DPAD_LEFT 10000 ms back, so from a paused position
        // p the player goes to p + 10000 and then back to p.
        long position = activity.player.getPosition();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(position + 10000, activity.player.getPosition());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(position, activity.player.getPosition());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, ((View) activity.binding.name.getParent()).getVisibility());
    }

    // Not a VIP (balance 0.00): once the user check answered (the packages dialog), the play key,
    // a double tap, the next episode and the next one at the end all stay paused.
    @Test
    public void withoutVipEveryPlayPathStaysPaused() throws Exception {
        // Overrides the VIP grant from @Before, so start() is used: open() would wait for an
        // access that never comes.
        BackendServer.setVip("tvuser01", 0, 0);
        VideoActivity activity = start("1");
        BackendWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.hasAccess);
        assertFalse(activity.player.exo.getPlayWhenReady());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertFalse(activity.player.exo.getPlayWhenReady());
        long t = SystemClock.uptimeMillis();
        activity.binding.video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.binding.video.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        activity.binding.video.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(activity.player.exo.getPlayWhenReady());
        // next still changes the episode to media/2.wav but keeps it paused.
        activity.binding.control.next.performClick();
        assertTrue(playing(activity).endsWith("/media/2.wav"));
        assertFalse(activity.player.exo.getPlayWhenReady());
        // the end of episode 1, as the player tells it (paused, the media never gets there)
        activity.binding.control.prev.performClick();
        // The end is reported through the player callback after prev returns to episode 1. The
        // advance to episode 2 also stays paused.
        activity.onPlaybackStateChanged(Player.STATE_ENDED);
        assertTrue(playing(activity).endsWith("/media/2.wav"));
        assertFalse(activity.player.exo.getPlayWhenReady());
    }

    @Test
    public void openingIsMarkedInTheFirstHalfAndClearedByALongPress() throws Exception {
        VideoActivity activity = open("1");
        // The wait for a positive duration is needed because the ending is computed from it.
        BackendWait.until(() -> activity.player.getDuration() > 0);
        // Opening takes the current position: 1000 ms, shown as 00:01. A long press clears it to 0
        // and restores the play_op label.
        activity.player.seekTo(1000);
        activity.binding.control.opening.performClick();
        assertEquals(1000, activity.history.getOpening());
        assertEquals("00:01", activity.binding.control.opening.getText().toString());
        activity.binding.control.opening.performLongClick();
        assertEquals(0, activity.history.getOpening());
        assertEquals(activity.getString(R.string.play_op), activity.binding.control.opening.getText().toString());
        // Ending is stored as the time left: at 40000 ms it is the duration minus 40000.
        activity.player.seekTo(40000);
        activity.binding.control.ending.performClick();
        assertEquals(activity.player.getDuration() - 40000, activity.history.getEnding());
    }

    @Test
    public void decodeScaleAndKeepButtons() throws Exception {
        VideoActivity activity = open("1");
        // One click on decode switches to Players.SOFT, labelled 软解. One click on scale sets mode
        // 1 in both the history and the player view.
        activity.binding.control.decode.performClick();
        assertEquals(Players.SOFT, activity.player.getDecode());
        assertEquals("软解", activity.binding.control.decode.getText().toString());
        activity.binding.control.scale.performClick();
        assertEquals(1, activity.history.getScale());
        assertEquals(1, activity.binding.exo.getResizeMode());
        // A long press on reset stores 1 in AppConfig and relabels the button 刷新.
        activity.binding.control.reset.performLongClick();
        assertEquals(1, AppConfig.getReset());
        assertEquals("刷新", activity.binding.control.reset.getText().toString());
        // Keep toggles: the first click stores a record under "vod@@@1" and activates the button,
        // and the second click removes the record.
        activity.binding.control.keep.performClick();
        assertNotNull(Keep.find("vod@@@1"));
        assertTrue(activity.binding.control.keep.isActivated());
        activity.binding.control.keep.performClick();
        assertNull(Keep.find("vod@@@1"));
    }

    // With loading on, the playing episode's danmaku (the site's, VodSite.configure) is read and
    // parsed on a worker and shown (DispatchRunnable 21).
    @Test
    public void danmakuTogglesAndFollowsASeek() throws Exception {
        // danmu_load is set before open so that the episode's danmaku load with it. danmu is set
        // after open, so the first click turns danmaku off and the second turns them back on.
        SettingStore.put("danmu_load", true);
        VideoActivity activity = open("1");
        SettingStore.put("danmu", true);
        activity.binding.control.danmu.performClick();
        assertFalse(AppConfig.isDanmu());
        assertEquals(View.INVISIBLE, activity.binding.danmaku.getVisibility());
        activity.binding.control.danmu.performClick();
        assertTrue(AppConfig.isDanmu());
        assertEquals(View.VISIBLE, activity.binding.danmaku.getVisibility());
        // The site's two comments load, followed by the 弹幕加载完成 toast.
        BackendWait.until(() -> activity.binding.danmaku.items.size() == 2);
        assertEquals("弹幕加载完成", ShadowToast.getTextOfLatestToast());
        // Paused in full screen, DPAD_RIGHT seeks at least 10000 ms. The danmaku clock must then
        // trail the player by 0 to 999 ms, no earlier.
        activity.setFullscreen(true);
        activity.player.pause();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        ShadowLooper.idleMainLooper();
        // The shown comments run on from the seek, so the clock may have moved a little since.
        long lag = activity.binding.danmaku.getCurrentTime() - activity.player.getPosition();
        assertTrue("danmaku " + lag + " ms from the player", lag >= 0 && lag < 1000);
        assertTrue(activity.player.getPosition() >= 10000);
    }

    // The loaded danmaku fade in and run with playback: each comment is drawn at the stored
    // opacity and size, in no more than the stored rows, crossing the view at the stored speed.
    @Test
    public void danmakuShowWithTheirSettingsAndMoveWhileItPlays() throws Exception {
        // Alpha 50 and scale 1.5 give a drawn alpha of 127 (half of 255, truncated) and a text
        // size of 37.5. The line setting of 1 allows a single row, and speed 0 is the slow setting
        // checked below.
        SettingStore.put("danmu_load", true);
        SettingStore.put("danmu_alpha", 50);
        SettingStore.put("danmu_line", 1);
        SettingStore.put("danmu_scale", 1.5f);
        SettingStore.put("danmu_speed", 0);
        VideoActivity activity = open("1");
        DanmakuView view = activity.binding.danmaku;
        BackendWait.until(() -> view.items.size() == 2 && activity.player.isPlaying());
        // Back to the start (full screen, left): the comments run from there.
        activity.setFullscreen(true);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        assertEquals(1f, view.getAlpha(), 0.001f);
        ShadowCanvas shown = drawn(view);
        // 好看, due at 1.2 s, finds no free row.
        assertEquals(1, shown.getTextHistoryCount());
        assertEquals("开始了", shown.getDrawnTextEvent(0).text);
        assertEquals(127, shown.getDrawnTextEvent(0).paint.getAlpha());
        assertEquals(37.5f, shown.getDrawnTextEvent(0).paint.getTextSize(), 0.01f);
        // Slow: six seconds across the view, a tenth of it in 600 ms.
        float x = shown.getDrawnTextEvent(0).x;
        // Crossing the view takes six seconds, so in 600 ms the text moves left by a tenth of the
        // width, within 1 pixel.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(x - view.getWidth() / 10f, drawn(view).getDrawnTextEvent(0).x, 1f);
    }

    /**
     * Draws the view onto a fresh Canvas and returns the Canvas's shadow, which records each text
     * drawn with its position and paint.
     */
    private static ShadowCanvas drawn(View view) {
        Canvas canvas = new Canvas();
        view.draw(canvas);
        return Shadow.extract(canvas);
    }

    @Test
    public void theInfoTextOpensWithoutItsLabel() throws Exception {
        VideoActivity activity = open("1");
        // The dialog message is compared after trimming. It holds only the description, without
        // its label.
        activity.binding.info.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("飞船离开地球去寻找新的家园。", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString().trim());
    }

    @Test
    public void anUnpaidUserGetsThePackagesAndThePayDialog() throws Exception {
        // Signed out, without access, the packages dialog shows for video 2.
        UserStore.setUser(null);
        VideoActivity activity = start("2");
        BackendWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.hasAccess);
        // The home config has to be saved before a package is clicked, because the methods dialog
        // built from that click shows its service_qq value, 10000, in R.id.desc.
        app.data.HomeConfigRepository.save("{\"code\":1,\"data\":{\"site_config\":{\"service_qq\":\"10000\"}}}");
        androidx.recyclerview.widget.RecyclerView packages = LiveActivityTest.packageRows(ShadowDialog.getLatestDialog());
        assertEquals(2, packages.getAdapter().getItemCount());
        // 30.00 is more than the balance: the payment method is asked for first
        packages.getLayoutManager().findViewByPosition(1).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog methods = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("10000", ((android.widget.TextView) methods.findViewById(R.id.desc)).getText().toString());
        methods.findViewById(R.id.wechat).performClick();
        AlertDialog pay = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming a payment that the backend has not recorded ends in the vip_unpaid toast.
        pay.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BackendWait.until(() -> activity.getString(R.string.vip_unpaid).equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Robolectric tests that drive Video1Activity against the local backend and the local VOD site,
 * which start once per class. Before each test, VodSite.configure sets the site up. Each test
 * opens the activity with "key", "id" and "name" extras and waits for the fetched detail. It then
 * clicks rows through their own presenters and sends keys and touches. It checks the player's URI,
 * the history values, the adapters and the records saved under "vod@@@<id>". SiteConfig is a
 * shared static, so each test that loads its own config depends on the @After step, which settles
 * backend work and then loads an empty config.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.leanback.widget.Presenter;

import com.ixtevex.android.tv.BackendServer;
import com.ixtevex.android.tv.BackendWait;
import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;
import com.mianmiTV.yi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.bean.EpisodeItem;
import app.bean.VideoDetail;
import app.bean.VideoItem;
import app.site.VodSite;
import app.ui.actions.VodSpan;
import config.AppConfig;
import config.ConfigStore;
import config.SiteConfig;
import master.flame.danmaku.ui.widget.DanmakuView;
import presenter.RowPresenter;

@RunWith(RobolectricTestRunner.class)
public class Video1ActivityTest {
    /**
     * Runs once for the class: the backend and the VOD site serve every test. The tests that load
     * their own config also use the base address that VodSite.start returns.
     */
    @BeforeClass
    public static void servers() throws Exception {
        BackendServer.start();
        VodSite.start();
    }

    @Before
    public void site() throws Exception {
        // Runs before each test; the danmaku tests rely on it, since the episodes' danmaku come
        // from the site as configured here.
        VodSite.configure();
    }

    // The site config is static: leave it empty for the other tests.
    @After
    public void settle() throws InterruptedException {
        // The settle comes first, so work a test left running finishes before the config is
        // emptied under it.
        BackendWait.settle();
        SiteConfig.Holder.INSTANCE.load(0, "{}");
    }

    /**
     * The extras name the site key "vod" and the video id. setup() takes the activity through its
     * start-up lifecycle. The wait ends once the result LiveData holds any value, including a
     * detail with an empty list (id "404"), so callers must check the list themselves.
     */
    private static Video1Activity open(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video1Activity.class);
        intent.putExtra("key", "vod").putExtra("id", id).putExtra("name", "片名");
        Video1Activity activity = Robolectric.buildActivity(Video1Activity.class, intent).setup().get();
        BackendWait.until(() -> activity.result.getValue() != null);
        return activity;
    }

    // Clicks an item of a row as its presenter shows it.
    private static void click(RowPresenter presenter, Object item) {
        // A throwaway FrameLayout serves as the parent. Binding comes before the click because the
        // click listener is attached at bind time, not at creation.
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        presenter.onBindViewHolder(holder, item);
        holder.view.performClick();
    }

    private static VideoItem firstFlag(Video1Activity activity) {
        // Precondition: the detail was found; on an empty list (id "404") this throws
        // IndexOutOfBoundsException.
        return activity.result.getValue().getList().get(0).getFlags().get(0);
    }

    @Test
    public void opensWithItsExtrasAndFetchesTheVideo() throws Exception {
        // Id "1" gives a video named 星际旅程, with the info layout in state 1. Id "404" gives an
        // empty list and state 3.
        Video1Activity activity = open("1");
        assertEquals("星际旅程", activity.result.getValue().getList().get(0).getName());
        assertEquals(1, ((ProgressLayout) activity.binding.infoLayout).state);
        Video1Activity missing = open("404");
        assertTrue(missing.result.getValue().getList().isEmpty());
        assertEquals(3, ((ProgressLayout) missing.binding.infoLayout).state);
    }

    @Test
    public void aSourceAndItsEpisodesPlay() throws Exception {
        // Clicking the first source records its key and starts its first episode (media/1.wav).
        // The source has two episodes. Clicking the second plays media/2.wav. On the last episode,
        // playNext leaves the URI unchanged, and playPrev steps back to media/1.wav.
        Video1Activity activity = open("1");
        VideoItem flag = firstFlag(activity);
        click(activity.flagPresenter, flag);
        assertEquals("线路A", activity.flagKey);
        assertTrue(activity.player.getUri().toString().endsWith("/media/1.wav"));
        assertEquals(2, activity.videoAdapter.size());
        click(activity.videoAdapter.presenter, flag.getEpisodes().get(1));
        assertTrue(activity.player.getUri().toString().endsWith("/media/2.wav"));
        assertEquals(View.INVISIBLE, activity.binding.danmaku.getVisibility());
        activity.playNext();
        assertTrue(activity.player.getUri().toString().endsWith("/media/2.wav"));
        activity.playPrev();
        assertTrue(activity.player.getUri().toString().endsWith("/media/1.wav"));
    }

    @Test
    public void controlsStepSpeedOpeningEndingAndTextSize() throws Exception {
        // The wait for a positive duration ensures the media is prepared before the controls act
        // on it.
        Video1Activity activity = open("1");
        click(activity.flagPresenter, firstFlag(activity));
        BackendWait.until(() -> activity.player.getDuration() > 0);
        // One click on speed shows 1.25; DPAD_UP then adds 0.1, giving 1.35 in the history.
        activity.control().speed.performClick();
        assertEquals("1.25", activity.control().speed.getText().toString());
        activity.control().speed.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null);
        assertEquals(1.35f, activity.history.getSpeed(), 0.001f);
        // Opening steps by 1000 ms, up from 0 to 1000 and back down to 0. A DOWN on an ending of 0
        // keeps it at 0 rather than going negative.
        activity.control().opening.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null);
        assertEquals(1000, activity.history.getOpening());
        activity.control().opening.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null);
        assertEquals(0, activity.history.getOpening());
        activity.control().ending.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null);
        assertEquals(0, activity.history.getEnding());
        activity.control().textSize.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null);
        assertEquals(17, AppConfig.getTextSize());
        assertEquals("17", activity.control().textSize.getText().toString());
        // The expected visibility is read from AppConfig after the click, so the check holds
        // whatever the danmu setting was before.
        activity.control().danmu.performClick();
        assertEquals(AppConfig.isDanmu() ? View.VISIBLE : View.INVISIBLE, activity.binding.danmaku.getVisibility());
    }

    @Test
    public void aTapOnThePlayerShowsThePanelAndADoubleTapPauses() throws Exception {
        // The signed-in case, login(1), set against login(0) in the non-VIP test at the end.
        LiveActivityTest.login(1);
        Video1Activity activity = open("1");
        click(activity.flagPresenter, firstFlag(activity));
        BackendWait.until(() -> activity.player.getDuration() > 0);
        View video = (View) activity.binding.video;
        ((View) activity.binding.infoLayout).setVisibility(View.GONE);
        // A single tap is a down and an up 50 ms apart. Idling the looper 500 ms lets the tap be
        // confirmed once no second tap follows, and only then does the info panel show again.
        long t = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, ((View) activity.binding.infoLayout).getVisibility());

        assertTrue(activity.player.exo.getPlayWhenReady());
        // Here the second down comes 150 ms after the first, inside the double-tap window, so it
        // is read as a double tap that pauses instead of two single taps.
        t = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(activity.player.exo.getPlayWhenReady());
    }

    @Test
    public void keysSortFullscreenAndHistory() throws Exception {
        // Clicking the video enters full screen before the key events. There, DPAD_CENTER pauses
        // and DPAD_RIGHT seeks 10000 ms forward; the target is computed from the paused position.
        LiveActivityTest.login(1);
        Video1Activity activity = open("1");
        click(activity.flagPresenter, firstFlag(activity));
        BackendWait.until(() -> activity.player.getDuration() > 0);
        ((View) activity.binding.video).performClick();
        ShadowLooper.idleMainLooper();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(activity.player.exo.getPlayWhenReady());
        long position = activity.player.getPosition() + 10000;
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(position, activity.player.getPosition());
        // BACK leaves full screen, which shows container7 again.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, ((View) activity.binding.container7).getVisibility());
        // The toggle reverses the episode order: with two episodes, 第2集 moves to the top.
        activity.control().toggle.performClick();
        assertTrue(activity.history.isReversed());
        assertEquals("第2集", activity.videoAdapter.get(0).toString());
        // onPause saves the record asynchronously, under the site key and the id joined by "@@@".
        // The wait ends once the saved position equals the seek target.
        activity.onPause();
        BackendWait.until(() -> VideoDetail.find("vod@@@1") != null && VideoDetail.find("vod@@@1").getPosition() == position);
        assertEquals(position, VideoDetail.find("vod@@@1").getPosition());
    }

    // With loading off no danmaku load; with it on, a played episode's danmaku (the site's,
    // VodSite.configure) is read and parsed on a worker and shown (DispatchRunnable 18,
    // ArgumentTask 20, DispatchRunnable 19).
    @Test
    public void aPlayedEpisodeShowsItsDanmakuWhenLoadingIsOn() throws Exception {
        // The first play happens with danmaku loading off, so no source is set. After danmu_load
        // is switched on, playing episode 2 loads exactly one comment, 海风, from a source whose
        // address carries "url=".
        Video1Activity activity = open("1");
        VideoItem flag = firstFlag(activity);
        click(activity.flagPresenter, flag);
        assertNull(activity.danmakuSource);
        AppConfig.put("danmu_load", true);
        click(activity.videoAdapter.presenter, flag.getEpisodes().get(1));
        DanmakuView view = (DanmakuView) activity.binding.danmaku;
        BackendWait.until(() -> view.items.size() == 1);
        assertEquals("海风", view.items.get(0).text.toString());
        assertTrue(activity.danmakuSource.contains("url="));
    }

    // A play through a parse that fails moves on to the config's next parse (IndexedTaskRunnable).
    @Test
    public void aFailedParseMovesOnToTheNext() throws Exception {
        // The config lists two parses: the first prefixes "/none?url=" on the site, the second has
        // an empty url. The flags list marks 线路A, so playing it goes through a parse.
        String base = VodSite.start();
        SiteConfig.Holder.INSTANCE.load(1, "{\"sites\":[{\"key\":\"vod\",\"name\":\"本地片库\",\"api\":\"" + base + "/api\"}],"
                + "\"parses\":[{\"name\":\"坏\",\"url\":\"" + base + "/none?url=\"},{\"name\":\"直连\",\"url\":\"\"}],\"flags\":[\"线路A\"]}");
        Video1Activity activity = open("1");
        click(activity.flagPresenter, firstFlag(activity));
        assertTrue(activity.useParse);
        String url = firstFlag(activity).getSelected().getUrl();
        // Stopping and reloading from position 0 plays the episode's URL prefixed by the first
        // parse's address.
        activity.player.stop();
        activity.load(url, 0);
        assertEquals(base + "/none?url=" + url, activity.player.getUri().toString());
        // media3 retries the refused address a few times, seconds apart, before it reports the error
        for (int i = 0; i < 300 && !activity.getParse().getIndex().equals(1); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, (int) activity.getParse().getIndex());
        assertEquals(url, activity.player.getUri().toString());
    }

    // A video found on another site opens from that site.
    @Test
    public void aRelatedWordFindsTheSitesVideosAndOpensOne() throws Exception {
        // Both sites use the same api, but "vod" has searchable 0. A search for 星际 from video 2
        // therefore finds only the "other" site's video 1, and clicking it starts an activity with
        // the extras key "other" and id "1".
        String api = VodSite.start() + "/api";
        SiteConfig.Holder.INSTANCE.load(1, "{\"sites\":[{\"key\":\"vod\",\"name\":\"本地片库\",\"api\":\"" + api + "\",\"searchable\":0},"
                + "{\"key\":\"other\",\"name\":\"别的片库\",\"api\":\"" + api + "\"}]}");
        Video1Activity activity = open("2");
        activity.searchWord("星际", false);
        BackendWait.until(() -> activity.episodeAdapter.size() == 1);
        assertEquals(View.VISIBLE, ((View) activity.binding.quick).getVisibility());
        EpisodeItem found = (EpisodeItem) activity.episodeAdapter.get(0);
        click(activity.episodePresenter, found);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("1", next.getStringExtra("id"));
        assertEquals("other", next.getStringExtra("key"));
        // a played video stays among the results of a search for the whole name that it doesn't match
        activity.searchWord("星际", true);
        BackendWait.until(() -> activity.episodeAdapter.size() == 1);
    }

    // After a switch of source, the saved record keeps the source in use.
    @Test
    public void theRecordSavesTheSourceInUse() throws Exception {
        // Flag 1 is the second source, 线路B. After onPause the record's flag is expected to change
        // to it, asynchronously.
        Video1Activity activity = open("1");
        click(activity.flagPresenter, activity.flagAdapter.get(1));
        activity.onPause();
        BackendWait.until(() -> "线路B".equals(VideoDetail.find("vod@@@1").getFlag()));
    }

    // The type names the site's category: its link opens the category's videos (VodActivity).
    @Test
    public void theTypeLinkOpensItsCategory() throws Exception {
        // text10 holds a Spanned whose first VodSpan covers 科幻. Its click starts VodActivity,
        // which is built from that intent and shows site "vod" with category id "1".
        Video1Activity activity = open("1");
        Spanned type = (Spanned) activity.binding.text10.getText();
        VodSpan[] links = type.getSpans(0, type.length(), VodSpan.class);
        assertEquals("科幻", type.subSequence(type.getSpanStart(links[0]), type.getSpanEnd(links[0])).toString());
        links[0].onClick(activity.binding.text10);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        VodActivity category = Robolectric.buildActivity(VodActivity.class, next).setup().get();
        assertEquals("vod", category.site.getKey());
        assertEquals("1", category.current.getId());
    }

    // The detail's answer fills the detail screen (VideoDetailHandler observes Video1Activity.result).
    @Test
    public void theDetailFillsTheScreenAndPlaysItsFirstSource() throws Exception {
        Video1Activity activity = open("1");

        // State 1 follows a found detail. text8 carries the episode count, 全2集. Of the two
        // sources, the first (线路A) is the one recorded and played.
        assertEquals(1, ((ProgressLayout) activity.binding.infoLayout).state);
        assertEquals("星际旅程", activity.binding.name.getText().toString());
        assertTrue(activity.binding.text8.getText().toString().contains("全2集"));
        assertEquals(2, activity.flagAdapter.size());
        assertEquals("线路A", ((VideoItem) activity.flagAdapter.get(0)).getKey());
        // the first source plays and the video is recorded as watched
        assertEquals("线路A", activity.history.getFlag());
        assertTrue(activity.player.getUri().toString().endsWith("/media/1.wav"));
        // The record is found under "vod@@@1" right after open, with the video's name.
        VideoDetail record = VideoDetail.find("vod@@@1");
        assertNotNull(record);
        assertEquals("星际旅程", record.getName());
        // the related words come a second after the word service answered, the title first
        BackendWait.settle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3, activity.partAdapter.size());
        assertEquals("星际旅程", activity.partAdapter.get(0).toString());
        assertEquals("旅程", activity.partAdapter.get(2).toString());
    }

    // The words show in the words row; a word there finds the videos of that whole name.
    @Test
    public void anUnreachableWordServiceLeavesTheTitleAsTheWord() throws Exception {
        // Port 1 on the loopback refuses the word service, so the title 海边小镇 is the word row's
        // single entry. Clicking it searches that whole name and finds one video, id "2".
        ConfigStore.put("words_api", "http://127.0.0.1:1/?text=");
        Video1Activity activity = open("2");
        BackendWait.settle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CustomHorizontalGridView row = (CustomHorizontalGridView) activity.binding.partGrid;
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(1, row.getAdapter().getItemCount());
        assertEquals("海边小镇", activity.partAdapter.get(0).toString());
        click(activity.partPresenter, activity.partAdapter.get(0));
        BackendWait.until(() -> activity.episodeAdapter.size() == 1);
        assertEquals("2", ((EpisodeItem) activity.episodeAdapter.get(0)).getId());
    }

    // Not a VIP: the video that opens is held paused, with the notice.
    @Test
    public void withoutVipTheVideoStaysPaused() throws Exception {
        // Signed in without VIP: the wait ends on the video_vip toast, after which playback is
        // expected to be held paused.
        LiveActivityTest.login(0);
        Video1Activity activity = open("1");
        BackendWait.until(() -> activity.getString(R.string.video_vip).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.player.exo.getPlayWhenReady());
    }
}

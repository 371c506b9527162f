/*
 * Exercises the home screen in its UI modes against the local backend, local site servers and
 * WeatherServer. It covers which home fragment each mode builds, the toolbar's weather, title and
 * buttons, and the backend config kept in HomeConfigRepository with its notices. It also covers
 * the boot-to-live flag, card binding and clicks, back-to-top, restoring from the automatic backup
 * and the double back press to leave. The database is emptied before each test. After each test,
 * pending calls are waited out and SiteConfig is reloaded with no sites, so that sites loaded by
 * one test don't reach the next.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.bean.EpisodeItem;
import app.bean.SourceConfig;
import app.card.VideoCardPresenter;
import app.data.HomeConfigRepository;
import app.site.SiteSource;
import app.ui.home.HomeFragment;
import app.ui.home.HomeGridFragment;
import app.weather.WeatherServer;

import com.ixtevex.android.tv.BackendServer;
import com.ixtevex.android.tv.BackendWait;
import com.ixtevex.android.tv.db.AppDatabase;
import com.mianmiTV.yi.R;

import config.AppConfig;
import config.ConfigStore;
import config.SiteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Started once for the class and never stopped here, so every test finds the backend up.
     */
    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Before
    public void clear() {
        AppDatabase.get().clearAllTables();
    }

    @After
    public void settle() throws InterruptedException {
        BackendWait.settle();
        SiteConfig.Holder.INSTANCE.load(0, "{\"sites\":[]}");
    }

    /**
     * Sets the mode before building, because the fragment the home shows is chosen during setup.
     */
    private static HomeActivity start(int ui) {
        AppConfig.setUiMode(ui);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String next(HomeActivity activity) {
        // Takes the next started intent off this activity's queue, so each call uses up one start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // Lays the screen out at 1920 x 1080 and runs what that posts.
    public static void layOut(HomeActivity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact specs force the whole window to 1920 x 1080 so the leanback rows create their
        // cards; idling then runs what the layout posted.
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1080);
        ShadowLooper.idleMainLooper();
    }

    // Lays the home out until the card with this text shows in the list, and gives the view that takes its clicks.
    public static View card(HomeActivity activity, View list, String text) {
        View card = null;
        // Tries up to five layout passes, because rows may add their cards only in a later pass.
        // If the text never shows, card stays null and the walk below throws, which fails the
        // test.
        for (int i = 0; i < 5 && card == null; i++) {
            layOut(activity);
            ArrayList<View> found = new ArrayList<>();
            list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            card = found.isEmpty() ? null : found.get(0);
        }
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        return card;
    }

    @Test
    public void showsTheHomeUiTheThemeSettingChose() {
        HomeActivity poster = start(1);
        assertNotNull(poster.getHomeFragment());
        assertNull(poster.getSimpleHomeFragment());
        // In mode 1 the home fragment is used and the toolbar shows.
        assertEquals(View.VISIBLE, poster.binding.toolbar.getVisibility());

        HomeActivity simple = start(3);
        // Mode 3 builds the simple home instead and leaves the home fragment null.
        assertNotNull(simple.getSimpleHomeFragment());
        assertNull(simple.getHomeFragment());
    }

    // The poster home's toolbar shows the chosen city's weather (ArgumentDispatchRunnable 17).
    @Test
    public void toolbarShowsTheCityWeather() throws Exception {
        // WeatherServer is configured before the activity starts, and the city id and name are
        // stored first, so the lookup made at start asks for that city.
        WeatherServer.configure();
        ConfigStore.put("weather_city_id", "101280101");
        ConfigStore.put("WEATHER_CITY_NAME", "广州");
        HomeActivity activity = start(1);
        TextView condition = activity.findViewById(R.id.mini_weather_condition);
        // getText gives a CharSequence, so contentEquals compares it without converting.
        BackendWait.until(() -> "小雨".contentEquals(condition.getText()));
        assertEquals("广州", ((TextView) activity.findViewById(R.id.mini_weather_location)).getText().toString());
        assertEquals("27°", ((TextView) activity.findViewById(R.id.mini_weather_temp)).getText().toString());
    }

    @Test
    public void keepsTheBackendConfigAtStart() throws InterruptedException {
        start(0);
        // The backend config is fetched at start; once it is kept, it shows the backend's two
        // notices and a first home config titled "热播".
        BackendWait.until(() -> HomeConfigRepository.current() != null);
        assertEquals(2, HomeConfigRepository.getNotices().size());
        assertEquals("热播", HomeConfigRepository.getHomeConfigs().get(0).getTitle());
    }

    // LegacyDispatchRunnable 17: with boot_live on, the home opens the live screen once.
    @Test
    public void homeOpensLiveOnceWhenBootLiveIsOn() {
        // With the flag on, the first start opens LiveActivity and turns the flag off, so it works
        // only once.
        AppConfig.put("boot_live", true);
        Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertFalse(AppConfig.isBootLive());

        // the next start stays on the home
        Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // Null means the second start opened nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theSavedVideoConfigLoadsAndFillsTheHome() throws Exception {
        SiteSource site = new SiteSource(new String[]{"1", "晨光", "", ""}, new String[]{"2", "夜航", "", ""});
        try {
            site.config = "{\"sites\":[{\"key\":\"one\",\"name\":\"one\",\"api\":\"" + site.api() + "\"}]}";
            // Saves the site server's config address as type 0, so that mode 4's grid home loads
            // it and lists both videos from site "one".
            SourceConfig.find(site.url("/config"), 0);
            HomeGridFragment grid = start(4).getGridFragment();
            BackendWait.until(() -> grid.videoRow != null && grid.videoRow.getAdapter().size() == 2);
            assertEquals("one", grid.siteKey);
            // the toolbar's title names the site and opens the settings, where the config is chosen
            HomeActivity activity = (HomeActivity) grid.getActivity();
            assertEquals("one", activity.getTitleView().getText().toString());
            // Clicking the title opens SettingActivity.
            activity.getTitleView().performClick();
            assertEquals(SettingActivity.class.getName(), next(activity));
        } finally {
            site.stop();
        }
    }

    @Test
    public void smallCardsAndTilesOpenTheirVideo() throws Exception {
        SiteSource site = new SiteSource(new String[]{"1", "晨光", "", ""}, new String[]{"2", "夜航", "", ""});
        try {
            // Loads the sites straight into SiteConfig, skipping any config download; modes 1 and
            // 2 then each call initialize to fill their rows.
            SiteConfig.Holder.INSTANCE.load(0, "{\"sites\":[{\"key\":\"one\",\"name\":\"one\",\"api\":\"" + site.api() + "\"}]}");
            for (int ui = 1; ui <= 2; ui++) {
                HomeActivity activity = start(ui);
                HomeFragment home = activity.getHomeFragment();
                home.initialize();
                BackendWait.until(() -> home.videoRow != null && home.videoRow.getAdapter().size() == 2);
                View card = card(activity, home.binding.recycler, "夜航");
                // A long press is not handled and returns false; a click opens the video, whose id
                // is "2".
                assertFalse(card.performLongClick());
                card.performClick();
                Intent video = shadowOf(activity).getNextStartedActivity();
                assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
                assertEquals("2", video.getStringExtra("id"));
            }
        } finally {
            site.stop();
        }
    }

    // The backend's custom config hides a video: a recycled card bound to it shows nothing of the last one.
    @Test
    public void aCardReboundToAHiddenVideoShowsNothingOfTheLastOne() {
        // The custom config names a video to hide. In modes 0 to 2, one card holder is bound three
        // times: to a shown video, to the hidden one (INVISIBLE), and to the shown one again,
        // which must be VISIBLE again.
        ConfigStore.put("custom_config", "{\"home_hide_video\":\"隐藏片\"}");
        for (int ui = 0; ui <= 2; ui++) {
            AppConfig.setUiMode(ui);
            VideoCardPresenter cards = new VideoCardPresenter(null);
            Presenter.ViewHolder card = cards.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
            cards.onBindViewHolder(card, new EpisodeItem("晨光", "1"));
            cards.onBindViewHolder(card, new EpisodeItem("隐藏片", "2"));
            assertEquals(View.INVISIBLE, card.view.getVisibility());
            cards.onBindViewHolder(card, new EpisodeItem("晨光", "1"));
            assertEquals(View.VISIBLE, card.view.getVisibility());
        }
    }

    @Test
    public void withoutAVideoConfigTheHomeSaysSo() throws Exception {
        HomeActivity activity = start(0);
        BackendWait.until(() -> !activity.loading);
        // The toast only has to end with the config_none text; anything before it is not checked.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(activity.getString(R.string.config_none)));
    }

    // The second start has the kept backend config's hot items as a row, which the rows select.
    @Test
    public void withoutAVideoConfigThePosterHomeStartsAgain() throws Exception {
        start(0);
        // The first start keeps the backend config, so the second start finds it already kept.
        BackendWait.until(() -> HomeConfigRepository.current() != null);
        HomeActivity activity = start(0);
        HomeFragment home = activity.getHomeFragment();
        BackendWait.until(() -> !activity.loading);
        // After loading ends, one more second of main-looper time passes before the progress state
        // is checked for 3.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3, home.binding.progress.state);
    }

    @Test
    public void leavingTheHomeRightAfterTheConfigErrorDoesNotCrash() throws Exception {
        AppConfig.setUiMode(0);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        BackendWait.until(() -> !controller.get().loading);
        // Destroys the screen right after loading ends and runs a second of posted work; the test
        // passes if none of it throws.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    // The backend config's custom config: its notice opens the notice card (DispatchRunnable 21),
    // its about text shows on the user screen's about row.
    @Test
    public void theBackendsCustomTextsReachTheNoticeCardAndTheAboutRow() throws Exception {
        // The notice is cleared in finally, so no later test's backend config carries it.
        BackendServer.setNotice("今晚 23:00 起服务器维护一小时");
        try {
            HomeActivity activity = start(1);
            // Waits for the home to start a screen on its own, which must be the notice card
            // showing the backend's notice.
            BackendWait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent card = shadowOf(activity).getNextStartedActivity();
            assertEquals(NoticeCardActivity.class.getName(), card.getComponent().getClassName());
            NoticeCardActivity notice = Robolectric.buildActivity(NoticeCardActivity.class, card).setup().get();
            assertEquals("今晚 23:00 起服务器维护一小时", notice.notice.getText().toString());
            UserActivity user = Robolectric.setupActivity(UserActivity.class);
            user.binding.about.performClick();
            // The about row opens a dialog whose message is the backend config's about text.
            TextView about = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals("影视聚合播放器，本地测试版", about.getText().toString());
        } finally {
            BackendServer.setNotice("");
        }
    }

    // HomeTask 2 marks unread notices; once all are read in the notices dialog, closing it clears the mark.
    @Test
    public void theNoticeMarkClearsWhenTheNoticesAreRead() throws Exception {
        HomeActivity activity = start(1);
        BackendWait.until(() -> HomeConfigRepository.current() != null);
        ShadowLooper.idleMainLooper();
        // getCreatedFromResId tells which drawable the info button holds: the unread one while
        // notices are unread.
        assertEquals(R.drawable.ic_home_info_unread, shadowOf(activity.binding.info.getDrawable()).getCreatedFromResId());
        activity.binding.info.performClick();
        Dialog notices = ShadowDialog.getLatestDialog();
        // Finds the notices list in the dialog and clicks both notices the backend sends, which
        // makes all of them read.
        RecyclerView list = LiveActivityTest.find(notices.getWindow().getDecorView(), RecyclerView.class);
        HistoryActivityTest.card(list, 0).performClick();
        HistoryActivityTest.card(list, 1).performClick();
        notices.dismiss();
        // Dismissing and then idling lets the closed dialog set the plain info icon.
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ic_home_info, shadowOf(activity.binding.info.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backToTopReturnsToTheFirstRow() throws Exception {
        SiteSource site = new SiteSource(new String[]{"1", "晨光", "", ""}, new String[]{"2", "夜航", "", ""});
        try {
            SiteConfig.Holder.INSTANCE.load(0, "{\"sites\":[{\"key\":\"one\",\"name\":\"one\",\"api\":\"" + site.api() + "\"}]}");
            HomeActivity activity = start(0);
            HomeFragment home = activity.getHomeFragment();
            home.initialize();
            BackendWait.until(() -> home.hotRow != null && home.videoRow != null && home.videoRow.getAdapter().size() == 2);
            card(activity, home.binding.recycler, "夜航");
            // Selects the second row and resets focus, which brings up back-to-top.
            home.binding.recycler.setSelectedPosition(1);
            // as the rows past the fourth do
            activity.resetFocus();
            activity.binding.backTop.performClick();
            // Lays out again so the click's scroll settles before the home's position, the hidden
            // button and the shown toolbar are checked.
            card(activity, home.binding.recycler, "夜航");
            assertEquals(0, home.getPosition());
            assertEquals(View.GONE, activity.binding.backTop.getVisibility());
            assertEquals(View.VISIBLE, activity.binding.toolbar.getVisibility());
        } finally {
            site.stop();
        }
    }

    @Test
    public void lostRecordsAreOfferedBackFromTheAutomaticBackup() throws Exception {
        File json = new File(RuntimeEnvironment.getApplication().getFilesDir(), "vod.json");
        // Writes an empty sites file and saves its path as the type 0 config, so there is a config
        // record to back up.
        Files.write(json.toPath(), "{\"sites\":[]}".getBytes());
        SourceConfig.find(json.getPath(), 0);
        AppConfig.put("backup_auto", true);
        start(1);
        // With backup_auto on, the first start writes the backup file; emptying the tables
        // afterwards loses the config record.
        BackendWait.until(() -> AppDatabase.getBackup().exists());
        AppDatabase.get().clearAllTables();

        HomeActivity activity = start(1);
        BackendWait.until(() -> !activity.loading);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The second start finds the lost records and offers the restore; confirming brings back
        // the saved config path.
        assertEquals(activity.getString(R.string.home_restore), ((TextView) offer.findViewById(R.id.message)).getText().toString());
        offer.findViewById(R.id.confirm).performClick();
        BackendWait.until(() -> activity.getString(R.string.home_restored).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(json.getPath(), SourceConfig.findByType(0).get(0).getUrl());
    }

    @Test
    public void toolbarButtonsOpenTheirScreensAndBackAsksTwice() {
        HomeActivity activity = start(1);
        // Each toolbar button starts its screen, checked in turn as next takes each start off the
        // queue.
        activity.binding.search.performClick();
        assertEquals(SearchActivity.class.getName(), next(activity));
        activity.binding.live.performClick();
        assertEquals(LiveActivity.class.getName(), next(activity));
        activity.binding.theme.performClick();
        assertEquals(ThemeChangeActivity.class.getName(), next(activity));
        activity.binding.push.performClick();
        assertEquals(PushActivity.class.getName(), next(activity));
        activity.binding.history.performClick();
        assertEquals(HistoryActivity.class.getName(), next(activity));
        activity.binding.service.performClick();
        assertEquals(ServiceActivity.class.getName(), next(activity));
        activity.binding.user.performClick();
        assertEquals(UserActivity.class.getName(), next(activity));
        activity.binding.ranking.performClick();
        assertEquals(RankingActivity.class.getName(), next(activity));
        // The info button opens the notices dialog instead of a screen.
        activity.binding.info.performClick();
        Dialog notices = ShadowDialog.getLatestDialog();
        assertTrue(notices.isShowing());
        notices.dismiss();

        // The first back press only shows the exit warning; the second one closes the home.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.home_exit), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

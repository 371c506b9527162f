/*
 * Tests HomeFragment, the home screen used in UI mode 0, against local SiteSource servers that
 * list videos. setUp builds two sources, points SiteConfig at the first and builds HomeActivity.
 * tearDown empties the site list and stops both sources. Loading happens off the main thread, so
 * tests wait on fragment fields with BackendWait.until. The tests cover the video row and its
 * blurb, click intents, reloading after a site change, the empty view, and the hot-items row built
 * from the backend config.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import androidx.leanback.widget.ListRow;

import app.bean.EpisodeItem;
import app.data.HomeConfigRepository;
import app.site.SiteSource;

import com.ixtevex.android.tv.BackendWait;

import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import config.AppConfig;
import config.SiteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private SiteSource site;
    private SiteSource other;
    private HomeActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        // Each array is one video: the id, the name, two blank fields and an optional blurb. Only
        // the first video has a blurb, and later tests rely on that.
        site = new SiteSource(new String[]{"1", "晨光", "", "", "清晨出发的一段旅程"}, new String[]{"2", "夜航", "", ""});
        other = new SiteSource(new String[]{"7", "远山", "", ""});
        useSite("one", site);
        // Mode 0 makes HomeActivity show this fragment; the grid test uses 4 and the simple home
        // test uses 3.
        AppConfig.setUiMode(0);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home = activity.getHomeFragment();
    }

    @After
    public void tearDown() {
        // The site list is emptied so that later tests do not pick up this class's site.
        SiteConfig.Holder.INSTANCE.load(0, "{\"sites\":[]}");
        site.stop();
        other.stop();
    }

    private static void useSite(String key, SiteSource source) {
        // Loading this config replaces the previous site list. The key is also used as the site
        // name, and it is what shows up later as the intent's key extra and as home.siteKey.
        SiteConfig.Holder.INSTANCE.load(0, "{\"sites\":[{\"key\":\"" + key + "\",\"name\":\"" + key + "\",\"api\":\"" + source.api() + "\"}]}");
    }

    private ListRow row() {
        return home.videoRow;
    }

    @Test
    public void rowsShowTheSiteVideosAndTheBlurbOfTheFirst() throws Exception {
        home.initialize();
        // The test waits for both the row and the blurb, because they are filled at different
        // times.
        BackendWait.until(() -> home.videoRow != null && home.binding.blurb.getText().length() > 0);
        assertEquals(2, row().getAdapter().size());
        assertEquals("晨光", ((EpisodeItem) row().getAdapter().get(0)).getName());
        assertEquals("清晨出发的一段旅程", home.binding.blurb.getText().toString());
        // The progress view is in state 1 once content is shown; with no site, the
        // noSiteShowsTheEmptyView test expects 3.
        assertEquals(1, home.binding.progress.state);

        // Clicking the second item opens VideoActivity for video id 2 on site one.
        home.onItemClick((EpisodeItem) row().getAdapter().get(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("one", intent.getStringExtra("key"));
    }

    @Test
    public void blurbFallsBackWhenTheVideoHasNone() throws Exception {
        site.stop();
        // The restarted source serves only the video with no blurb.
        site = new SiteSource(new String[]{"2", "夜航", "", ""});
        useSite("one", site);
        home.initialize();
        BackendWait.until(() -> home.binding.blurb.getText().length() > 0);
        assertEquals("暂无简介", home.binding.blurb.getText().toString());
    }

    @Test
    public void selectingARowReloadsWhenTheSiteChanged() throws Exception {
        home.initialize();
        BackendWait.until(() -> home.videoRow != null);
        // The rows get focus first, so the test can check that focus is back in them after the
        // reload.
        home.binding.recycler.requestFocus();
        useSite("two", other);
        // Calling the listener directly with position 0 triggers the reload, because SiteConfig
        // now names site two instead of the loaded one.
        new HomeRowRefreshListener(home).onChildViewHolderSelected(home.binding.recycler, null, 0, 0);
        BackendWait.until(() -> "two".equals(home.siteKey) && row().getAdapter().size() == 1);
        assertEquals("远山", ((EpisodeItem) row().getAdapter().get(0)).getName());
        // focus in the rows returns to them; the toolbar is skipped until HomeTask 1 gives it back
        assertTrue(home.binding.recycler.hasFocus());
        assertFalse(activity.binding.toolbar.isFocusable());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(activity.binding.toolbar.isFocusable());

        // one reload at a time: while one is pending, a further change waits until HomeTask 0
        useSite("one", site);
        // The flag is cleared so each refresh's effect can be seen. It stays false while the
        // earlier reload still blocks, and it is set by the refresh that runs after one second of
        // idling.
        home.initialized = false;
        home.refresh();
        assertFalse(home.initialized);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.refresh();
        assertTrue(home.initialized);
        BackendWait.until(() -> "one".equals(home.siteKey));
    }

    @Test
    public void noSiteShowsTheEmptyView() {
        // With no sites the fragment shows the empty view, progress state 3.
        SiteConfig.Holder.INSTANCE.load(0, "{\"sites\":[]}");
        home.initialize();
        ShadowLooper.idleMainLooper();
        assertEquals(3, home.binding.progress.state);
    }

    // The backend config's hot items form a row (HomeGridFragmentTest follows their clicks).
    @Test
    public void hotItemsOfTheBackendConfigFormARow() {
        // There are three config entries of different parameter shapes: hot with a site id and a
        // video id, live, and a plain title. The grid test shows that each opens a different
        // screen.
        HomeConfigRepository.save("{\"code\":1,\"data\":{\"home_config\":[{\"title\":\"热播\",\"parameter\":\"hot|1===1001\"},"
                + "{\"title\":\"直播\",\"parameter\":\"live===1\"},{\"title\":\"星空\",\"parameter\":\"星空\"}]}}");
        home.showHotItems();
        ListRow hot = home.hotRow;
        assertEquals(3, hot.getAdapter().size());
        // The row keeps the config's order, so the plain entry is third.
        assertEquals("星空", ((Adm.DataBean.HomeConfigBean) hot.getAdapter().get(2)).getTitle());

        // a focused hot item marks them selected; selecting a row clears it and keeps the toolbar
        home.setHotItemsFocused(true);
        // Selecting position 1 clears the hot items' selected mark and leaves the toolbar visible.
        // Selecting position 4 below hides the toolbar and shows the back-to-top button.
        new HomeRowSelectedListener(home).onChildViewHolderSelected(home.binding.recycler, null, 1, 0);
        assertFalse(home.hotItemPresenter.selected);
        assertEquals(View.VISIBLE, activity.binding.toolbar.getVisibility());
        new HomeRowSelectedListener(home).onChildViewHolderSelected(home.binding.recycler, null, 4, 0);
        assertEquals(View.GONE, activity.binding.toolbar.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.backTop.getVisibility());
    }
}

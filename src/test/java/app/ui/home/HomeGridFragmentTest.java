/*
 * Tests HomeGridFragment, the home screen used in UI mode 4. setUp serves two videos from a
 * SiteSource, points SiteConfig at it and saves one watch record. It does all this before building
 * HomeActivity, which reads them at start. The tests cover the history card and the video cards
 * and where they open, the scrolling history name, and the hot items taken from the backend home
 * config. tearDown settles pending work before emptying the site list and stopping the source.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.bean.SourceConfig;
import app.bean.VideoDetail;
import app.data.HomeConfigRepository;
import app.site.SiteSource;

import com.ixtevex.android.tv.BackendServer;
import com.ixtevex.android.tv.BackendWait;
import com.ixtevex.android.tv.ui.activity.CollectActivity;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivityTest;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.MarqueeTextView;

import config.AppConfig;
import config.ConfigStore;
import config.SiteConfig;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeGridFragmentTest {
    private SiteSource site;
    private HomeActivity activity;
    private HomeGridFragment grid;

    @BeforeClass
    public static void backend() {
        // BackendServer runs for the whole class; the hot-items test waits until
        // HomeConfigRepository holds a config before replacing it.
        BackendServer.start();
    }

    @Before
    public void setUp() throws Exception {
        site = new SiteSource(new String[]{"1", "晨光", "", "", "清晨出发的一段旅程"}, new String[]{"2", "夜航", "", ""});
        SiteConfig.Holder.INSTANCE.load(0, "{\"sites\":[{\"key\":\"one\",\"name\":\"one\",\"api\":\"" + site.api() + "\"}]}");
        // The saved record becomes the history card, which shows its name 旧梦.
        VideoDetail watched = new VideoDetail();
        watched.setKey("one@@@9");
        watched.setCid(0);
        watched.setVodName("旧梦");
        watched.save();
        // Mode 4 makes HomeActivity show the grid fragment and no simple home fragment.
        AppConfig.setUiMode(4);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        grid = activity.getGridFragment();
    }

    @After
    public void tearDown() throws InterruptedException {
        BackendWait.settle();
        SiteConfig.Holder.INSTANCE.load(0, "{\"sites\":[]}");
        site.stop();
    }

    private String next() {
        // Each call takes the next intent off the shadow activity's queue of started activities,
        // so calls must follow the clicks in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void gridHomeShowsTheHistoryAndTheSiteVideosWhoseCardsOpen() throws Exception {
        assertNotNull(grid);
        assertNull(activity.getSimpleHomeFragment());
        assertEquals("旧梦", grid.binding.historyName.getText().toString());
        grid.binding.historyCard.performClick();
        assertEquals(HistoryActivity.class.getName(), next());

        // The cards load asynchronously; the test waits until both videos are in the row.
        BackendWait.until(() -> grid.videoRow != null && grid.videoRow.getAdapter().size() == 2);
        assertEquals(1, grid.binding.progressLayout.state);
        HomeActivityTest.card(activity, grid.binding.recycler, "夜航").performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("2", video.getStringExtra("id"));
        assertEquals("one", video.getStringExtra("key"));
    }

    // The history name draws the name it was last given, and a long one scrolls again after an empty one.
    @Test
    public void theHistoryNameShowsItsLatestTextAndScrollsALongOneAgain() {
        MarqueeTextView name = grid.binding.historyName;
        // Five characters repeated 80 times makes a 400-character name, long enough to scroll.
        String longName = "很长的片名".repeat(80);
        name.setText(longName);
        HomeActivityTest.layOut(activity);
        assertTrue(name.isScrolling);
        name.setText("");
        HomeActivityTest.layOut(activity);
        // The idle lets the view's posted work run after the empty text is laid out, before
        // textCache is checked.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("", name.textCache);
        name.setText(longName);
        HomeActivityTest.layOut(activity);
        assertEquals(longName, name.textCache);
        // Setting the long name again schedules scrollTask on the view's handler once more.
        assertTrue(name.handler.hasCallbacks(name.scrollTask));
    }

    @Test
    public void hotItemsOfTheBackendConfigOpenWhatTheyName() throws Exception {
        BackendWait.until(() -> HomeConfigRepository.current() != null);
        ConfigStore.put("app_e", "true");
        // The site's SourceConfig id is used both to load an empty site list under that id and as
        // the site part of the hot entry's parameter.
        SourceConfig config = SourceConfig.find(site.api(), 0);
        SiteConfig.Holder.INSTANCE.load(config.getId(), "{\"sites\":[]}");
        HomeConfigRepository.save("{\"code\":1,\"data\":{\"home_config\":[{\"title\":\"热播\",\"parameter\":\"hot|" + config.getId() + "===1001\"},"
                + "{\"title\":\"直播\",\"parameter\":\"live===1\"},{\"title\":\"星空\",\"parameter\":\"星空\"}]}}");
        // showHotItems is called again so the buttons show the config saved just above.
        activity.getGridFragment().showHotItems();
        assertEquals("热播", grid.binding.hotItem1Text.getText().toString());
        assertEquals("星空", grid.binding.hotItem3Text.getText().toString());

        // The hot entry opens VideoActivity with key hot and id 1001, the text before the bar and
        // the text after ===.
        grid.binding.hotItem1.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("hot", video.getStringExtra("key"));
        assertEquals("1001", video.getStringExtra("id"));
        // The live entry opens LiveActivity and the plain title opens CollectActivity.
        grid.binding.hotItem2.performClick();
        assertEquals(LiveActivity.class.getName(), next());
        grid.binding.hotItem3.performClick();
        assertEquals(CollectActivity.class.getName(), next());
    }
}

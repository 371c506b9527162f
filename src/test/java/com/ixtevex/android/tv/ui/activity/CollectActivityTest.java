/*
 * Runs a keyword search on the collect screen over sites served by two local SiteSource servers.
 * Before each test, a video config is saved as the user's config address and loaded. The config
 * lists four sites: A on the first server, B and D on the second, and C on a dead address, with D
 * not searchable. The search then reaches A and B. The result list gets an "all" entry plus one
 * entry per site that answered, and the test pages through A and opens a video and a folder. Both
 * servers stop after each test.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.BackendWait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;

import app.bean.EpisodeItem;
import app.bean.Site;
import app.site.SiteSource;
import app.ui.home.VodSearchFragment;
import app.bean.SourceConfig;
import callback.LoginCallback;
import config.VideoConfig;
import config.SiteConfig;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {
    private SiteSource first;
    private SiteSource second;

    @Before
    public void sites() throws Exception {
        // Each array is one video: its id, its name, a type where "folder" marks the box, and for
        // the last one the id of the box it sits in. "Star" matches five of these seven, and the
        // video inside the box is not one of them.
        first = new SiteSource(new String[]{"1", "Star One", "", ""}, new String[]{"2", "Star Two", "", ""},
                new String[]{"3", "Star Three", "", ""}, new String[]{"4", "Star Four", "", ""},
                new String[]{"5", "Star Box", "folder", ""}, new String[]{"6", "Moon", "", ""},
                new String[]{"7", "Inside the box", "", "5"});
        second = new SiteSource(new String[]{"9", "Star Nine", "", ""});
        // the video config the user's config address names; the third site's address is wrong
        first.config = "{\"sites\":[{\"key\":\"a\",\"name\":\"A\",\"api\":\"" + first.api() + "\"},"
                + "{\"key\":\"b\",\"name\":\"B\",\"api\":\"" + second.api() + "\"},"
                + "{\"key\":\"c\",\"name\":\"C\",\"api\":\"http://127.0.0.1:1/vod\"},"
                + "{\"key\":\"d\",\"name\":\"D\",\"api\":\"" + second.api() + "\",\"searchable\":0}]}";
        // Saves the config address under type 0, the one VideoConfig.load reads.
        SourceConfig.find(first.url("/config"), 0);
        CountDownLatch loaded = new CountDownLatch(1);
        // The callback is posted to the main looper, so it runs only once the looper is idled, and
        // the latch reaching 0 proves onSuccess ran.
        VideoConfig.Holder.instance.load(new LoginCallback() {
            @Override
            public void onSuccess() {
                loaded.countDown();
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(0, loaded.getCount());
        // All four sites are kept, including the dead one and the one that can't be searched.
        assertEquals(4, SiteConfig.Holder.INSTANCE.getSites().size());
    }

    @After
    public void stop() {
        first.stop();
        second.stop();
    }

    /**
     * Adds up the size of every row's adapter, which gives the number of cards the fragment shows.
     */
    private static int cards(VodSearchFragment fragment) {
        int count = 0;
        for (int i = 0; i < fragment.adapter.size(); i++) count += ((ListRow) fragment.adapter.get(i)).getAdapter().size();
        return count;
    }

    @Test
    public void searchesEverySiteAndPagesThroughOne() throws Exception {
        Intent intent = new Intent().putExtra("keyword", "Star");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class, intent).setup().get();
        // each site's first page reaches the list from its worker (DispatchRunnable 16): "all" and
        // the two sites that answered; the shown "all" page got every video
        BackendWait.until(() -> activity.adapter.getItemCount() == 3 && cards(activity.fragment) == 4);
        // The "all" entry holds A's first page of 3 and B's single "Star Nine", which makes 4.
        assertEquals(4, activity.adapter.items.get(0).items.size());

        // site A: its first page, then the next one when the grid is scrolled to its end
        activity.adapter.select(activity.adapter.items.get(1).items.size() == 3 ? 1 : 2);
        VodSearchFragment fragment = activity.fragment;
        assertEquals(3, cards(fragment));
        // A 1-pixel scroll on the grid starts the next page, which brings A up to all 5 of its
        // matches in the one row. The load then marks the results ended and is no longer loading.
        fragment.loadMore.onScrolled((RecyclerView) fragment.binding.grid, 0, 1);
        BackendWait.until(() -> cards(fragment) == 5);
        assertEquals(1, fragment.adapter.size());
        assertTrue(fragment.loadMore.ended);
        assertFalse(fragment.loadMore.loading);

        // a video opens VideoActivity; the folder opens VodActivity, which lists what is inside
        EpisodeItem video = (EpisodeItem) ((ArrayObjectAdapter) ((ListRow) fragment.adapter.get(0)).getAdapter()).get(0);
        fragment.onItemClick(video);
        Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("id"));
        // Card 4 is the box, which starts VodActivity instead.
        EpisodeItem folder = (EpisodeItem) ((ArrayObjectAdapter) ((ListRow) fragment.adapter.get(0)).getAdapter()).get(4);
        fragment.onItemClick(folder);
        started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        // Building VodActivity from the started intent makes it ask the first server for the box's
        // contents.
        VodActivity vod = Robolectric.buildActivity(VodActivity.class, started).setup().get();
        BackendWait.until(() -> vod.adapter.size() == 1);
        assertEquals("Inside the box", ((EpisodeItem) vod.adapter.get(0)).getName());
    }
}

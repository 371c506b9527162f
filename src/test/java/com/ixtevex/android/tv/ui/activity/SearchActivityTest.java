/*
 * Tests SearchActivity. History keywords are read from the JSON array stored under "keyword" in
 * SettingStore and shown in keywordAdapter, and recordTitle is hidden when there are none. A
 * search trims the input, ignores blank text and opens CollectActivity with the trimmed keyword,
 * which moves to the front of the saved history. Typing queries a site served by a SiteSource test
 * server and fills wordAdapter with the matching video names.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.mianmiTV.yi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import app.bean.SourceConfig;
import app.site.SiteSource;
import callback.LoginCallback;
import com.ixtevex.android.tv.BackendWait;
import config.VideoConfig;
import prefs.SettingStore;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Test
    public void keywordsShowAndSearchOpensCollect() {
        // Seeding the stored history before setup means the activity reads two keywords when it is
        // created.
        SettingStore.put("keyword", "[\"Star\",\"Moon\"]");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(Arrays.asList("Star", "Moon"), activity.keywordAdapter.items);
        assertEquals(View.VISIBLE, activity.recordTitle.getVisibility());

        // blank input searches nothing
        activity.keyword.setText("   ");
        activity.findViewById(R.id.search).performClick();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        // The surrounding spaces are trimmed, so the extra is "Star".
        activity.keyword.setText(" Star ");
        activity.findViewById(R.id.search).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Star", started.getStringExtra("keyword"));
    }

    // Typing asks the first searchable site; its video names become the suggested words
    // (DispatchRunnable 17).
    @Test
    public void typingSuggestsTheSiteVideoNames() throws Exception {
        // Two of the three video names contain "Star", which is why exactly two suggestions are
        // expected.
        SiteSource site = new SiteSource(new String[]{"1", "Star One", "", ""}, new String[]{"2", "Star Two", "", ""},
                new String[]{"3", "Moon", "", ""});
        try {
            // The config lists a single site whose api points at this test server.
            site.config = "{\"sites\":[{\"key\":\"a\",\"name\":\"A\",\"api\":\"" + site.api() + "\"}]}";
            // Registers the config URL as type 0 before VideoConfig loads, so the load reads the
            // site above.
            SourceConfig.find(site.url("/config"), 0);
            VideoConfig.Holder.instance.load(new LoginCallback());
            SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
            activity.keyword.setText("Star");
            // Suggestions arrive asynchronously, so the test polls until the adapter holds two.
            BackendWait.until(() -> activity.wordAdapter.getItemCount() == 2);
            assertEquals(Arrays.asList("Star One", "Star Two"), activity.wordAdapter.items);
        } finally {
            // Stops the test server even when an assertion fails, so it is not left running for
            // later tests.
            site.stop();
        }
    }

    // A search puts its keyword first in the history, once, and saves the history (ArgumentDispatchRunnable 18).
    @Test
    public void searchPutsItsKeywordFirstInTheHistory() {
        SettingStore.put("keyword", "[\"Star\",\"Moon\"]");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.keyword.setText("Moon");
        activity.findViewById(R.id.search).performClick();
        ShadowLooper.idleMainLooper();
        // "Moon" was already stored, so it moves to the front without being duplicated, and two
        // items remain.
        assertEquals(Arrays.asList("Moon", "Star"), activity.keywordAdapter.items);

        activity.keyword.setText("Sun");
        activity.findViewById(R.id.search).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Sun", "Moon", "Star"), activity.keywordAdapter.items);
        // The history is saved as a JSON array in the same order it is shown.
        assertEquals("[\"Sun\",\"Moon\",\"Star\"]", SettingStore.getString("keyword", "[]"));
    }

    @Test
    public void noKeywordsHidesTheirSection() {
        // With nothing stored under "keyword", the adapter is empty and the title is GONE rather
        // than INVISIBLE.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(0, activity.keywordAdapter.getItemCount());
        assertEquals(View.GONE, activity.recordTitle.getVisibility());
    }
}

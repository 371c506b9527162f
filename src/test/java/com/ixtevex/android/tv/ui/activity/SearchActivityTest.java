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

import java.util.Arrays;

import prefs.SettingStore;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Test
    public void keywordsShowAndSearchOpensCollect() {
        SettingStore.put("keyword", "[\"Star\",\"Moon\"]");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(Arrays.asList("Star", "Moon"), activity.keywordAdapter.items);
        assertEquals(View.VISIBLE, activity.recordTitle.getVisibility());

        // blank input searches nothing
        activity.keyword.setText("   ");
        activity.findViewById(R.id.search).performClick();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        activity.keyword.setText(" Star ");
        activity.findViewById(R.id.search).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Star", started.getStringExtra("keyword"));
    }

    @Test
    public void noKeywordsHidesTheirSection() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(0, activity.keywordAdapter.getItemCount());
        assertEquals(View.GONE, activity.recordTitle.getVisibility());
    }
}

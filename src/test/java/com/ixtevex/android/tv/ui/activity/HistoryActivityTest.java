/*
 * Tests the history and keep screens over the Room database, which is emptied before each test.
 * watch saves a history record and then sleeps 5 ms, so that records saved one after another get
 * distinct wall-clock stamps and a fixed newest-first order. card lays a RecyclerView out at
 * full-HD size and returns the view at a position; the home tests reuse it. The tests cover
 * filtering by config id, moving a re-watched video to the front, delete mode by long press and by
 * button, and reading the keeps again when the keep screen comes back.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.BackendWait;
import com.ixtevex.android.tv.db.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import app.bean.Keep;
import app.bean.VideoDetail;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    @Before
    public void clear() {
        AppDatabase.get().clearAllTables();
    }

    /**
     * The key joins a site key and a video id with "@@@", and the list shows the part after it as
     * the id. cid is the config id a record belongs to.
     */
    static void watch(String key, String name, int cid) {
        VideoDetail item = new VideoDetail();
        item.setKey(key);
        item.setCid(cid);
        item.setVodName(name);
        item.save();
        later();
    }

    // Records are stamped with the wall clock, which the Robolectric clock does not move.
    static void later() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static View card(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Measures with both specs unspecified and then lays out at 1920 x 1080, so the layout
        // manager creates child views. findViewByPosition gives null for a position it has not
        // laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1920, 1080);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String name(HistoryActivity activity, int position) {
        return ((TextView) card(activity.binding.list, position).findViewById(com.mianmiTV.yi.R.id.name)).getText().toString();
    }

    @Test
    public void historyListsTheCurrentConfigNewestFirst() {
        watch("site1@@@1", "First", 0);
        watch("site1@@@2", "Second", 0);
        // This record has cid 5, so the screen leaves it out and lists only the two cid 0 records.
        watch("site2@@@9", "Other config", 5);
        // watching the first again moves it to the front, without a second record
        watch("site1@@@1", "First", 0);

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("First", name(activity, 0));
        assertEquals("Second", name(activity, 1));
        // The id is "1", the part of "site1@@@1" after the separator.
        assertEquals("1", activity.adapter.items.get(0).getId());

        // a long press starts delete mode; back leaves it before leaving the screen
        assertTrue(card(activity.binding.list, 1).performLongClick());
        assertTrue(activity.adapter.editing);
        assertEquals(View.VISIBLE, card(activity.binding.list, 0).findViewById(com.mianmiTV.yi.R.id.delete).getVisibility());
        // The first back press only leaves delete mode; the second one closes the screen.
        activity.onBackPressed();
        assertFalse(activity.adapter.editing);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // The keep screen lists a kept video; in delete mode (long press) a click removes it for good.
    @Test
    public void keepListsKeptVideosAndDeletesThem() {
        Keep keep = new Keep();
        keep.setKey("site1@@@3");
        keep.setVodName("Kept");
        keep.setCreateTime(1);
        keep.save();

        KeepActivity activity = Robolectric.buildActivity(KeepActivity.class).setup().get();
        assertEquals("Kept", ((TextView) card(activity.binding.list, 0).findViewById(com.mianmiTV.yi.R.id.name)).getText().toString());
        assertTrue(card(activity.binding.list, 0).performLongClick());
        card(activity.binding.list, 0).performClick();
        assertEquals(0, activity.adapter.getItemCount());
        // A new KeepActivity reads the database again, so its empty list shows the record was
        // deleted from storage and not only from the adapter.
        assertEquals(0, Robolectric.buildActivity(KeepActivity.class).setup().get().adapter.getItemCount());
    }

    @Test
    public void deleteButtonStartsDeleteModeThenClearsAll() {
        watch("site1@@@1", "First", 0);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The first click only turns on delete mode; the second opens the clear-all confirmation.
        activity.binding.delete.performClick();
        assertTrue(activity.adapter.editing);
        activity.binding.delete.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the confirmation posts before the adapter and the database are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.adapter.getItemCount());
        // Queries history for config 0, the one the record was saved under.
        assertTrue(AppDatabase.get().getHistoryDao().findHistory(0).isEmpty());
        // with nothing left the button hides itself
        activity.binding.delete.performClick();
        assertEquals(View.GONE, activity.binding.delete.getVisibility());
    }

    // Back on the keep screen from another one (where a keep may have been made), the list is read
    // again (ListCallback, ArgumentDispatchRunnable 19).
    @Test
    public void keepScreenReadsTheKeepsAgainWhenShownAgain() throws Exception {
        ActivityController<KeepActivity> controller = Robolectric.buildActivity(KeepActivity.class).setup();
        KeepActivity activity = controller.get();
        assertEquals(0, activity.adapter.getItemCount());
        // The keep is saved while the screen is stopped, so only the restart path can bring it
        // into the list.
        controller.pause().stop();
        Keep keep = new Keep();
        keep.setKey("site1@@@4");
        keep.setVodName("New");
        keep.setCreateTime(2);
        keep.save();
        controller.restart().start().resume();
        // The list is read again off the main thread, so the test waits for it instead of checking
        // at once.
        BackendWait.until(() -> activity.adapter.getItemCount() == 1);
        assertEquals("New", ((TextView) card(activity.binding.list, 0).findViewById(com.mianmiTV.yi.R.id.name)).getText().toString());
    }
}

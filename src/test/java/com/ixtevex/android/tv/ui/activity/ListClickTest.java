/*
 * Robolectric tests that click cards in the lists of the history, kept, home notice, live, cache,
 * user, config and search screens. Each test checks what the click leads to: the intent started,
 * rows removed, settings stored, dialogs shown or toasts raised. The database is emptied before
 * each test. Tests that need the local backend start it and wait on BackendWait. The card and view
 * lookups come from HistoryActivityTest and LiveActivityTest.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.BackendServer;
import com.ixtevex.android.tv.BackendWait;
import com.ixtevex.android.tv.db.AppDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.bean.Keep;
import app.bean.SourceConfig;
import app.data.HomeConfigRepository;
import config.ConfigStore;
import config.SiteConfig;
import prefs.SettingStore;

// Clicks on list cards (ItemClickListener and ViewClickListener kind switches) as the screens register them.
@RunWith(RobolectricTestRunner.class)
public class ListClickTest {
    /**
     * Each test gets its own temporary folder for config and media files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void clear() {
        // Empties every table before each test, so history, kept and config rows from one test
        // don't change the counts in the next.
        AppDatabase.get().clearAllTables();
    }

    private static Keep keep(String key, String name, int cid) {
        Keep keep = new Keep();
        keep.setKey(key);
        keep.setCid(cid);
        keep.setVodName(name);
        keep.setCreateTime(System.currentTimeMillis());
        keep.save();
        return keep;
    }

    @Test
    public void historyCardOpensTheVideoOrIsRemovedInDeleteMode() {
        // Three history records under the config in use, saved in this order; the screen lists
        // them newest first.
        HistoryActivityTest.watch("site1@@@1", "First", SiteConfig.getCid());
        HistoryActivityTest.watch("site1@@@2", "Second", SiteConfig.getCid());
        HistoryActivityTest.watch("site1@@@3", "Third", SiteConfig.getCid());
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(3, activity.adapter.getItemCount());

        // newest first: card 0 is "Third", opened with its site key and id
        HistoryActivityTest.card(activity.binding.list, 0).performClick();
        // getNextStartedActivity removes the intent it returns, so the later null check sees only
        // starts made after this point.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("site1", started.getStringExtra("key"));
        assertEquals("3", started.getStringExtra("id"));
        assertEquals("Third", started.getStringExtra("name"));

        // in delete mode a click removes the card and its record; the delete button is unfocusable
        // until the removal settled
        HistoryActivityTest.card(activity.binding.list, 1).performLongClick();
        // After the long press, the card at index 1 ("Second") is removed instead of opened,
        // leaving "Third" and "First".
        HistoryActivityTest.card(activity.binding.list, 1).performClick();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Third", activity.adapter.items.get(0).getName());
        assertEquals("First", activity.adapter.items.get(1).getName());
        // The record is deleted from the database as well as from the adapter: 2 of 3 remain.
        assertEquals(2, AppDatabase.get().getHistoryDao().findHistory(SiteConfig.getCid()).size());
        assertTrue(!activity.binding.delete.isFocusable());
        // Within 300 ms of main-looper time the delete button becomes focusable again.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(activity.binding.delete.isFocusable());
    }

    @Test
    public void keptCardOpensTheVideoUnderItsConfig() throws Exception {
        // A config file with an empty site list; SourceConfig.find gives the record for each path,
        // and its id is what kept videos point at.
        File json = folder.newFile("vod.json");
        try (FileWriter writer = new FileWriter(json)) {
            writer.write("{\"sites\":[]}");
        }
        SourceConfig other = SourceConfig.find(json.getPath(), 0);
        SourceConfig current = SourceConfig.find(folder.newFile("current.json").getPath(), 0);
        // Makes "current" the config in use.
        SiteConfig.Holder.INSTANCE.load(current.getId(), "{\"sites\":[]}");
        // Three keeps, separated by later(): "Here" under the config in use, "Gone" under cid 99,
        // which no config has, and "There" under the other config. Newest first, the list reads
        // There, Gone, Here.
        keep("site1@@@5", "Here", current.getId());
        HistoryActivityTest.later();
        keep("site2@@@6", "Gone", 99);
        HistoryActivityTest.later();
        keep("site3@@@7", "There", other.getId());
        KeepActivity activity = Robolectric.buildActivity(KeepActivity.class).setup().get();
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals("There", activity.adapter.items.get(0).getName());

        // a config of the kept video that is gone: its name is searched in all sites
        HistoryActivityTest.card(activity.binding.list, 1).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Gone", started.getStringExtra("keyword"));

        // the config in use: the video opens at once
        HistoryActivityTest.card(activity.binding.list, 2).performClick();
        started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5", started.getStringExtra("id"));

        // another config: it becomes the one in use, then the video opens
        HistoryActivityTest.card(activity.binding.list, 0).performClick();
        // Switching configs finishes asynchronously; peekNextStartedActivity waits for the intent
        // without removing it, so getNextStartedActivity can still read it.
        BackendWait.until(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(other.getId(), SiteConfig.getCid());
        started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("site3", started.getStringExtra("key"));
        assertEquals("7", started.getStringExtra("id"));
    }

    /**
     * Depth-first search for any ImageView showing a BitmapDrawable; used to check that the card
     * dialog shows its QR image.
     */
    private static boolean hasBitmap(View view) {
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() instanceof android.graphics.drawable.BitmapDrawable) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasBitmap(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Test
    public void noticeOpensAsTextOrAsPage() throws Exception {
        // The home screen reads its config from the backend, so the backend must be running before
        // the screen is built.
        BackendServer.start();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for the first home config and lets it settle, so the save below is not overwritten
        // by that load.
        BackendWait.until(() -> HomeConfigRepository.current() != null);
        BackendWait.settle();
        // Two notices: id 7 is plain text; id 8 has an address, then "|", then a title.
        HomeConfigRepository.save("{\"code\":1,\"data\":{\"notice_list\":[{\"id\":7,\"content\":\"Plain words\"},"
                + "{\"id\":8,\"content\":\"http://127.0.0.1:1/notice.html|A page\"}],\"home_config\":[]}}");
        // The info button opens the notice dialog; its list and web view are found by type in the
        // dialog's view tree.
        activity.binding.info.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        RecyclerView list = LiveActivityTest.find(root, RecyclerView.class);
        WebView web = LiveActivityTest.find(root, WebView.class);
        assertEquals(2, list.getAdapter().getItemCount());

        // a text notice shows as a toast and is marked read once
        HistoryActivityTest.card(list, 0).performClick();
        HistoryActivityTest.card(list, 0).performClick();
        assertEquals("Plain words", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("7"), ConfigStore.get("read_messages", new ArrayList<String>()));
        assertEquals(View.GONE, web.getVisibility());

        // a page notice opens its address (before "|") in the dialog's web view
        HistoryActivityTest.card(list, 1).performClick();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("http://127.0.0.1:1/notice.html", Shadows.shadowOf(web).getLastLoadedUrl());
        // Read ids are kept in click order: 7, then 8.
        assertEquals(Arrays.asList("7", "8"), ConfigStore.get("read_messages", new ArrayList<String>()));
    }

    @Test
    public void liveGroupShowsItsChannelsAndAChannelPlays() throws Exception {
        BackendServer.start();
        File json = folder.newFile("live.json");
        // Two separate audio files, so the player's URI shows which channel plays: "Three" alone
        // uses the second file.
        String media = Media.wav(folder.newFile("tone.wav"));
        String three = Media.wav(folder.newFile("three.wav"));
        try (FileWriter writer = new FileWriter(json)) {
            // Single quotes keep the Java literal readable and are swapped for double quotes to
            // make valid JSON.
            writer.write(("{'lives':[{'name':'Home','groups':[{'name':'News','channels':[{'name':'One','urls':['" + media + "']}]},"
                    + "{'name':'Sport','channels':[{'name':'Two','urls':['" + media + "']},{'name':'Three','urls':['" + three + "']}]}]}]}").replace('\'', '"'));
        }
        // "live_url" points at the config file and "live_home" selects the "Home" source in it.
        SettingStore.put("live_url", json.getPath());
        SettingStore.put("live_home", "Home");
        // VIP level 1, so the screen grants access and channels play.
        LiveActivityTest.login(1);
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        BackendWait.until(() -> activity.result.getValue() != null);
        BackendWait.settle();
        // the live result has filled the group list (ScreenListener 0): Sport is found in it
        int sport = 0;
        while (!"Sport".equals(activity.groupAdapter.getItems().get(sport).getName())) sport++;
        HistoryActivityTest.card(activity.binding.group, sport).performClick();
        assertEquals(2, activity.channelAdapter.getItemCount());
        assertEquals("Three", activity.channelAdapter.getItems().get(1).getName());
        HistoryActivityTest.card(activity.binding.channel, 1).performClick();
        assertEquals(three, activity.player.getUri().toString());
        assertEquals("Three", activity.binding.info.title.getText().toString());
        assertTrue(HistoryActivityTest.card(activity.binding.channel, 1).isActivated());
        // The "keep" setting records source, group and channel joined by "@@@", followed by the
        // channel's URL.
        assertTrue(SettingStore.getString("keep", "").startsWith("Home@@@Sport@@@Three@@@"));
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolderAfterAsking() throws Exception {
        // Puts a file at cache/image/1.jpg, so there is something to clear.
        File cache = com.ixtevex.android.tv.App.instance.getCacheDir();
        File image = new File(new File(cache, "image"), "1.jpg");
        image.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(image)) {
            writer.write("x");
        }
        SettingCustomActivity activity = Robolectric.buildActivity(SettingCustomActivity.class).setup().get();
        activity.binding.cache.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The file is still there while the dialog waits for an answer; nothing is deleted before
        // the positive button.
        assertTrue(image.exists());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion runs in the background. The test waits until the cache folder is empty, then
        // checks that the folder itself still exists.
        BackendWait.until(() -> cache.listFiles().length == 0);
        assertTrue(cache.exists());
    }

    @Test
    public void packagesOpenTheCardDialogOrAreBoughtWithTheBalance() throws Exception {
        BackendServer.start();
        BackendWait.settle();
        // The balance is set on the backend before login, so the user read at login carries 50.00.
        BackendServer.setMoney("tvuser01", "50.00");
        // Credentials are given as "username|password".
        new app.user.AccountRequest().login("tvuser01|123456", new callback.LoginCallback());
        BackendWait.until(() -> app.user.UserStore.isLogin() && "tvuser01".equals(app.user.UserStore.getUser().getUsername()));
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        // Both the package list and the user info load asynchronously; the test needs both before
        // clicking pay.
        BackendWait.until(() -> activity.packages.size() == 2 && activity.userInfo != null);
        BackendWait.settle();
        assertEquals("50.00", activity.userInfo.getMoney());
        activity.binding.pay.performClick();
        Dialog packages = ShadowDialog.getLatestDialog();
        RecyclerView rows = LiveActivityTest.packageRows(packages);

        // the card package (id 1) shows the card page's QR code; its cancel button closes it
        HistoryActivityTest.card(rows, 0).performClick();
        Dialog cards = ShadowDialog.getLatestDialog();
        assertTrue(cards != packages && cards.isShowing());
        assertTrue(hasBitmap(cards.getWindow().getDecorView()));
        // Finds the cancel button by matching its text with the dialog_negative string among the
        // dialog's touchable views; the last match wins, and no match leaves null.
        View cancel = null;
        for (View view : cards.getWindow().getDecorView().getTouchables()) {
            if (view instanceof android.widget.TextView && activity.getString(com.mianmiTV.yi.R.string.dialog_negative).equals(((android.widget.TextView) view).getText().toString())) cancel = view;
        }
        cancel.performClick();
        assertTrue(!cards.isShowing());
        BackendWait.settle();

        // 30.00 is within the balance of 50.00: bought with it, and the user is read again
        HistoryActivityTest.card(rows, 1).performClick();
        // The purchase ends with a toast carrying this exact text; then the user is read again
        // from the backend until VIP is 1.
        BackendWait.until(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        BackendWait.until(() -> app.user.UserStore.getUser().getVip() == 1);
        // A successful purchase also closes the packages dialog.
        assertTrue(!packages.isShowing());
    }

    @Test
    public void aVideoConfigUsedBeforeIsChosenAndLoaded() throws Exception {
        // Both configs hold empty site lists; later() makes "second" the newer, and the settings
        // screen shows the newest one's path.
        File first = folder.newFile("first.json");
        File second = folder.newFile("second.json");
        for (File file : new File[]{first, second}) {
            try (FileWriter writer = new FileWriter(file)) {
                writer.write("{\"sites\":[]}");
            }
        }
        SourceConfig old = SourceConfig.find(first.getPath(), 0);
        HistoryActivityTest.later();
        SourceConfig.find(second.getPath(), 0);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(second.getPath(), activity.binding.siteText.getText().toString());

        activity.binding.site.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = LiveActivityTest.find(dialog.getWindow().getDecorView(), RecyclerView.class);
        View use = dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        // The positive button stays disabled until a row is selected.
        assertTrue(!use.isEnabled());
        // a click selects the older config; the positive button makes it the one in use
        HistoryActivityTest.card(rows, 1).performClick();
        assertTrue(HistoryActivityTest.card(rows, 1).isActivated());
        use.performClick();
        assertTrue(!dialog.isShowing());
        // The chosen config loads asynchronously; the test waits until its path shows, then checks
        // that its id is the cid in use.
        BackendWait.until(() -> first.getPath().equals(activity.binding.siteText.getText().toString()));
        assertEquals(old.getId(), SiteConfig.getCid());
    }

    @Test
    public void searchedKeywordIsSearchedAgain() {
        // The search history is stored as a JSON array. Card 1 is "Moon", so the list keeps the
        // stored order.
        SettingStore.put("keyword", "[\"Star\",\"Moon\"]");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView record = activity.findViewById(com.mianmiTV.yi.R.id.record);
        HistoryActivityTest.card(record, 1).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Moon", started.getStringExtra("keyword"));
    }
}

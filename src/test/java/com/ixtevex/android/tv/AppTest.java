/*
 * Checks what App sets up at start and how it tracks the current activity and delayed main-thread
 * posts. Robolectric creates the application before each test, so App.instance is ready. The tests
 * cover the notification channel, the default settings, the config store, the crash screen setup,
 * the current-activity field across lifecycle steps, and postToMainDelayed keeping a single
 * pending post per task.
 */
package com.ixtevex.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.ixtevex.android.tv.ui.activity.CrashActivity;

import config.ConfigStore;

import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import prefs.SettingStore;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startUpSetsChannelStoresAndCrashScreen() {
        App app = App.instance;
        List<NotificationChannel> channels = ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannels();
        // Exactly one channel is created, with minimum importance and badges allowed.
        assertEquals(1, channels.size());
        assertEquals(NotificationManager.IMPORTANCE_MIN, channels.get(0).getImportance());
        assertTrue(channels.get(0).canShowBadge());

        // the two defaults: an int 0 and an empty string
        assertTrue(SettingStore.prefs().getAll().containsValue(0));
        assertTrue(SettingStore.prefs().getAll().containsValue(""));
        // the config store holds two values, one of them the server info with the backend address
        assertEquals(2, ConfigStore.binding.count());
        // The server info includes the backend URL that ShadowApp reports.
        assertTrue(App.buildServerInfo().contains(ShadowApp.backendUrl()));

        CaocConfig crash = CustomActivityOnCrash.getConfig();
        // Crashes go to CrashActivity, and the crash screen stays silent while the app is in the
        // background.
        assertSame(CrashActivity.class, crash.getErrorActivityClass());
        assertEquals(CaocConfig.BACKGROUND_MODE_SILENT, crash.getBackgroundMode());
    }

    @Test
    public void currentActivityFollowsLifecycle() {
        // After create alone the activity is already current.
        ActivityController<CrashActivity> controller = Robolectric.buildActivity(CrashActivity.class).create();
        assertSame(controller.get(), App.instance.currentActivity);
        controller.start().resume();
        assertSame(controller.get(), App.instance.currentActivity);
        controller.pause();
        // Pausing clears the field to null, and resuming sets it again.
        assertNull(App.instance.currentActivity);
        controller.resume();
        assertSame(controller.get(), App.instance.currentActivity);
    }

    @Test
    public void postToMainDelayedKeepsOnePendingPost() {
        AtomicInteger runs = new AtomicInteger();
        Runnable task = runs::incrementAndGet;
        App.postToMainDelayed(task, 100);
        // Posting the same task twice replaces the pending post, so it runs once in total and the
        // count is 1.
        App.postToMainDelayed(task, 200);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, runs.get());

        App.postToMainDelayed(task, 100);
        // A negative delay removes the pending post without running it, so the count stays at 1
        // after a full second.
        App.postToMainDelayed(task, -1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, runs.get());
    }
}

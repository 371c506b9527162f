package com.ixtevex.android.tv;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import app.net.TextDownloader;

// Waits on the backend's answers, running the main looper that they are posted to, its clock going
// on as the wait does (5 s at most).
public final class BackendWait {
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms give 5 s at most. The sleep lets worker threads answer, and the idle
        // runs what they posted.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(condition.getAsBoolean());
    }

    // Lets the calls still running end within this test, so that no answer reaches the next one.
    public static void settle() throws InterruptedException {
        until(() -> TextDownloader.client().dispatcher().runningCallsCount() == 0);
        // Runs what the last finished calls posted to the main looper.
        ShadowLooper.idleMainLooper();
    }
}

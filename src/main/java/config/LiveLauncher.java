package config;

import app.callback.LegacyDispatchRunnable;

import com.ixtevex.android.tv.App;

/**
 * Opens the live screen once at start when the boot_live setting is on: LegacyDispatchRunnable's
 * kind 17 turns the setting off and starts LiveActivity from the application context.
 */
public final class LiveLauncher {
    public static void check() {
        if (AppConfig.isBootLive()) {
            // The check may run on any thread. The launch itself is always posted to the main
            // thread.
            App.postToMain(new LegacyDispatchRunnable(new LiveLauncher(), 17));
        }
    }
}

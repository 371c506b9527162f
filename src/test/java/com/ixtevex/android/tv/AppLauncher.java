package com.ixtevex.android.tv;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.user.UserStore;

/**
 * "Runs" the app under Robolectric: starts the manifest's (LEANBACK_)LAUNCHER activity, lets the main looper run
 * for -Dapp.seconds (default 1) and prints the view tree; the backend stand-in runs meanwhile. Not a *Test class, so plain `mvn test` skips it:
 *   mvn -q test -Dtest=AppLauncher [-Dapp.seconds=10]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Test
    public void launch() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The TV launcher entry wins and the ordinary launcher entry is the fallback. With
        // neither, the run only reports the started application.
        Intent intent = pm.getLeanbackLaunchIntentForPackage(pkg);
        if (intent == null) intent = pm.getLaunchIntentForPackage(pkg);
        if (intent == null) {
            System.out.println("[app] " + RuntimeEnvironment.getApplication().getClass().getName() + " started; no launcher activity in AndroidManifest.xml yet");
            return;
        }
        // Both are configured before the activity is built, since its start reads these settings.
        app.weather.WeatherServer.configure(); // weather settings point at the local weather stand-in
        app.site.VodSite.configure(); // the config's video site is the local site stand-in
        // a TV has its device id before the app starts: the start signs the device in under it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3e9a1c7b2d4e60");
        // The class is loaded by name from the manifest entry. asSubclass fails at once if it is
        // not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("[app] starting " + intent.getComponent().flattenToShortString());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // The main looper only moves when told to. This advances its clock by app.seconds, default
        // 1, and runs everything posted in that time.
        ShadowLooper.idleMainLooper(Long.getLong("app.seconds", 1), java.util.concurrent.TimeUnit.SECONDS);
        // Waits up to 5 s until no backend call is running, so the printed user reflects the
        // sign-in answer.
        BackendWait.settle();
        System.out.println("[app] title=\"" + activity.getTitle() + "\" finishing=" + activity.isFinishing()
            + " user=" + (UserStore.isLogin() ? UserStore.getUser().getUsername() : "none"));
        dump(activity.getWindow().getDecorView(), "");
    }

    /**
     * Prints one line per view, with children indented two spaces deeper than their parent. Views
     * that are not VISIBLE are marked hidden.
     */
    private static void dump(View v, String indent) {
        String id = v.getId() == View.NO_ID ? "" : " #" + safeName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println("[app] " + indent + v.getClass().getName() + id + text
            + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    /**
     * getResourceEntryName throws for ids with no resource entry, such as generated ones; the id
     * is then printed in hex.
     */
    private static String safeName(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return Integer.toHexString(v.getId()); }
    }
}

/*
 * Application subclass that owns the process-wide helpers: a ten-thread worker pool, a main-thread
 * Handler and a Gson instance. It reaches all of them through the static instance that the
 * constructor sets. The static block loads a native library, and serverAddress decodes the backend
 * address from that library's getApiFromNative. onCreate then performs the rest of the startup. It
 * creates a notification channel, registers a login action and seeds the setting and config
 * stores, storing the server info string built from that address. It also starts statistics,
 * points the downloader at its server, swaps in a crash configuration and tracks the current
 * activity through lifecycle callbacks.
 */
package com.ixtevex.android.tv;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;


import gate.GateFlags;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.ixtevex.android.tv.ui.activity.CrashActivity;
import com.tencent.smtt.export.external.embeddedwidget.interfaces.TencentFlags;

import compat.NotificationChannels;
import compat.NotificationManagers;



import app.strings.ShortXorDecoder;




import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import handlers.HandlerFactory;

import app.strings2.EmptyAction;
import app.strings2.XorKey;


import plugin.PluginHost;

import app.util3.StringDecoder;



import com.orhanobut.hawk.DefaultHawkFacade;



import app.net.TextDownloader;

import config.AppConfig;






import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.NoEncryption;
import config.ConfigStore;
import actions.ActionConfig;
import actions.ActionRegistry;
import callback.LoginCallback;
import prefs.SettingStore;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import stats.StatConfig;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import contexts.ContextHolder;
import proxy.ProxyFactory;

public class App extends Application {
    /**
     * Set in the constructor. Every static helper below dereferences it, so calling them before
     * the App exists throws NullPointerException.
     */
    public static App instance;
    public final ExecutorService executor;
    public final Handler mainHandler;
    public final Gson gson;

    /**
     * The activity the lifecycle callbacks last reported as created, started or resumed. It
     * becomes null once that activity pauses, stops or is destroyed.
     */
    public Activity currentActivity;
    /**
     * When true, getPackageManager and getPackageName answer for the active plugin rather than
     * this package.
     */
    public boolean pluginMode;

    /**
     * Text packed back to back. Each decodeShorts call takes an offset, a length and its own XOR
     * key.
     */
    private static final short[] encodedStrings = { 2881, 2907, 2889, 2882, 2904, 2843, 728, 753, 766, 756, 764, 757, 738, 723, 767, 765, 736, 753, 740, 619, 592, 607, 604, 594, 603, 542, 586, 593, 542, 599, 592, 584, 593, 597, 603, 542, 630, 607, 592, 602, 594, 603, 588, 534, 626, 593, 593, 590, 603, 588, 530, 542, 637, 607, 594, 594, 604, 607, 605, 597, 530, 542, 604, 593, 593, 594, 603, 607, 592, 535, 542, 605, 593, 592, 589, 586, 588, 587, 605, 586, 593, 588, 3002, 3003, 2985, 3010, 3031, 2434, 2523, 2456, 2441, 2441, 2470, 2448, 2461, 2523, 2499, 2523, 2389, 2388, 2388, 2388, 2390, 3180, 3170, 3180, 3119, 3134, 3134, 3089, 3109, 3115, 3127, 3180, 3188, 3180, 2694, 2688, 2801, 2693, 2806, 2807, 2802, 2800, 2800, 2691, 2690, 2688, 2805, 2690, 2801, 2805, 2694, 2699, 2693, 2699, 2806, 2806, 2693, 2688, 2688, 2802, 2806, 2694, 2689, 2694, 2691, 2806, 1962, 1956, 1962, 2025, 2040, 2040, 2007, 2025, 2040, 2017, 1962, 1970, 1962, 2637, 2627, 2637, 2562, 2587, 2565, 2608, 2564, 2570, 2582, 2637, 2645, 2637, 2780, 2688, 2692, 2694, 2689, 2772, 2689, 2775, 2689, 2691, 509, 499, 509, 446, 431, 431, 384, 434, 446, 429, 436, 509, 485, 509, 1804, 1814, 1796, 1807, 1813, 1869, 1794, 1807, 1816, 1869, 1813, 1801, 1869, 1878, 2766, 2752, 2766, 2689, 2712, 2694, 2739, 2703, 2692, 2701, 2690, 2690, 2697, 2688, 2766, 2774, 2766, 2833, 2842, 2835, 2844, 2844, 2839, 2846, 2861, 2822, 2839, 2817, 2822, 988, 899, 2899, 2898, 2897, 2902, 2882, 2907, 2883, -25358, -28977, 3014, 3036, 3023, 3024, 1999, 1992, 1994, 1986, 2040, 1989, 2002, 2003, 2003, 1992, 1993, 2004, 1527, 1510, 1510, 1481, 1523, 1266, 1268, 1267, 1251, 565, 548, 548, 523, 567, 571, 570, 562, 573, 563 };

    /**
     * Every change of the tracked activity, including clearing it, reapplies the default locale to
     * the app resources.
     */
    public static void updateCurrentActivity(App app, Activity activity) {
        app.currentActivity = activity;
        AppConfig.applyLocale(app.getResources(), AppConfig.defaultLocale());
    }

    static {
        // Runs at class load, before any instance can call getApiFromNative. The library name is
        // the first six entries decoded with their key.
        System.loadLibrary(ShortXorDecoder.decodeShorts(encodedStrings, 0, 6, 2861));
    }

    /**
     * Provided by the library that the static block loads. serverAddress reads its result.
     */
    public native String getApiFromNative();

    public App() {
        instance = this;
        // Tasks beyond ten running at once wait in the pool's queue.
        executor = Executors.newFixedThreadPool(10);
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        // Async main-thread handler; before API 28 only reachable through the hidden constructor
        if (Build.VERSION.SDK_INT >= 28) {
            handler = HandlerFactory.createAsync(mainLooper);
        } else {
            try {
                handler = (Handler) Handler.class
                        .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                        .newInstance(mainLooper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                Log.w(ShortXorDecoder.decodeShorts(encodedStrings, 6, 13, 656),
                        ShortXorDecoder.decodeShorts(encodedStrings, 19, 63, 574), e);
                // When the hidden constructor cannot be reached, this falls back to an ordinary
                // handler after logging a warning.
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException e) {
                // Unwraps the exception the constructor itself threw. Runtime exceptions and
                // errors propagate unchanged, and any other cause is wrapped once in a
                // RuntimeException.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
        mainHandler = handler;
        gson = new Gson();

        if (TencentFlags.flag() <= 0) {
            long y = Long.parseLong(ShortXorDecoder.decode("IB3X7NtqtCkWTF8pW"));
            System.out.println(y);
        }
    }

    public static void runOnWorker(Runnable target) {
        // Only queues the task; it runs on one of the pool threads.
        instance.executor.execute(target);

        if (GateFlags.checkFlag() >= 0) {
            long y = Long.parseLong(ShortXorDecoder.decode("Y9mUsU"));
            System.out.println(y);
        }
    }

    public static void postToMain(Runnable target) {
        instance.mainHandler.post(target);
    }

    public static void cancelCallback(Runnable target) {
        instance.mainHandler.removeCallbacks(target);

        if (StringDecoder.keyMask() >= 0) {
            String q = ShortXorDecoder.decode("yQPaXyugp");
            System.out.println(q);
        }
    }

    public static void postToMainDelayed(Runnable target, long delayMs) {
        // Removes any pending copy first, so the target is queued at most once. A negative delay
        // only cancels: postToMainDelayed(r, -1) removes r and posts nothing.
        instance.mainHandler.removeCallbacks(target);
        if (delayMs >= 0) {
            instance.mainHandler.postDelayed(target, delayMs);
        }
    }

    public static void cancelCallbacks(Runnable... targets) {
        // An empty argument list does nothing.
        for (Runnable target : targets) {
            instance.mainHandler.removeCallbacks(target);
        }
    }

    public static String buildServerInfo() {
        // Passes the address on even when it is null.
        return buildServerInfo(serverAddress());
    }

    // The backend address that the native library hands over, uncovered; null without one.
    public static String serverAddress() {
        String key = instance.getApiFromNative();
        String xorKey = XorKey.key;
        String result = null;
        // Any failure while decoding, such as bad Base64, is swallowed and leaves result null.
        // Callers therefore cannot tell a missing native value from one that could not be decoded.
        if (key != null) {
            try {
                // Native value is Base64 text XOR-ed with a repeating key
                byte[] raw = Base64.decode(key, Base64.DEFAULT);
                String data = new String(raw, ShortXorDecoder.decodeShorts(encodedStrings, 82, 5, 3055));
                int kLen = XorKey.key.length();
                char[] decoded = new char[data.length()];
                for (int i = 0; i < data.length(); i++) {
                    // The key repeats over the data: with a four-character key, index 4 uses key
                    // character 0 and index 5 uses key character 1.
                    decoded[i] = (char) (data.charAt(i) ^ XorKey.key.charAt(i % kLen));
                }
                result = new String(decoded);
            } catch (Exception ignored) {}
        }
        return result;
    }

    private static String buildServerInfo(String result) {
        // Joins twelve decoded slices, covering indices 87 through 242 in order, with the address
        // placed after the fifth slice. A null address appears as the text "null" through string
        // concatenation.
        String info = ShortXorDecoder.decodeShorts(encodedStrings, 87, 11, 2553) + ShortXorDecoder.decodeShorts(encodedStrings, 98, 5, 2404) + ShortXorDecoder.decodeShorts(encodedStrings, 103, 13, 3150) + ShortXorDecoder.decodeShorts(encodedStrings, 116, 32, 2739) + ShortXorDecoder.decodeShorts(encodedStrings, 148, 13, 1928) + result + ShortXorDecoder.decodeShorts(encodedStrings, 161, 13, 2671) + ShortXorDecoder.decodeShorts(encodedStrings, 174, 10, 2789) + ShortXorDecoder.decodeShorts(encodedStrings, 184, 14, 479) + ShortXorDecoder.decodeShorts(encodedStrings, 198, 14, 1888) + ShortXorDecoder.decodeShorts(encodedStrings, 212, 17, 2796) + ShortXorDecoder.decodeShorts(encodedStrings, 229, 12, 2930) + ShortXorDecoder.decodeShorts(encodedStrings, 241, 2, 1022);
        return info;
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Keeps only a weak reference in the shared holder, so the holder does not keep the base
        // context alive.
        ContextHolder.Singleton.INSTANCE.contextRef = new WeakReference<>(base);
    }

    @Override
    public final PackageManager getPackageManager() {
        // pluginMode decides per call. Switching it redirects later package queries to the active
        // plugin's manager, and getPackageName follows the same switch.
        return pluginMode ? PluginHost.Holder.INSTANCE.getActivePlugin().getPluginPackageManager() : getBaseContext().getPackageManager();
    }

    @Override
    public final String getPackageName() {
        return pluginMode ? PluginHost.Holder.INSTANCE.getActivePlugin().getPluginPackageManager().getPluginPackageName() : getBaseContext().getPackageName();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        NotificationManagers manager = new NotificationManagers(instance);
        Uri uri = Settings.System.DEFAULT_NOTIFICATION_URI;
        AudioAttributes attributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
        int i = Build.VERSION.SDK_INT;
        NotificationChannel notificationChannel = null;
        // Channels exist only from API 26. Below that, notificationChannel stays null and the
        // second check skips channel creation.
        if (i >= 26) {
            NotificationChannel newChannel = NotificationChannels.create(ShortXorDecoder.decodeShorts(encodedStrings, 243, 7, 2871), ShortXorDecoder.decodeShorts(encodedStrings, 250, 2, 1250), 1);
            NotificationChannels.setDescription(newChannel, null);
            NotificationChannels.setGroup(newChannel, null);
            NotificationChannels.setShowBadge(newChannel, true);
            NotificationChannels.setSound(newChannel, uri, attributes);
            NotificationChannels.enableLights(newChannel, false);
            NotificationChannels.setLightColor(newChannel, 0);
            NotificationChannels.setVibrationPattern(newChannel, null);
            NotificationChannels.enableVibration(newChannel, false);
            notificationChannel = newChannel;
        }
        if (i >= 26) {
            NotificationManagers.Api26.createChannel(manager.manager, notificationChannel);
        }
        ActionConfig.Builder builder = new ActionConfig.Builder();
        builder.priority = 0;
        builder.enabled = false;
        builder.label = "";
        // Falls back to LoginCallback only when the builder holds no callback. The action is then
        // added to the shared registry list.
        if (builder.callback == null) {
            builder.callback = new LoginCallback();
        }
        EmptyAction loginAction = new EmptyAction(new ActionConfig(builder));
        ((List) ActionRegistry.INSTANCE.actions).add(loginAction);
        // The info string is built here and saved at the second ConfigStore.put below, after the
        // Hawk binding is in place.
        String info = buildServerInfo();
        SettingStore.put(ShortXorDecoder.decodeShorts(encodedStrings, 252, 4, 2997), 0);
        SettingStore.put(ShortXorDecoder.decodeShorts(encodedStrings, 256, 12, 1959), "");
        ConfigStore.binding = null;
        // The config puts that follow depend on this binding. It stores values without encryption.
        ConfigStore.binding = new DefaultHawkFacade(new HawkBuilder(this).setEncryption(new NoEncryption()));
        ConfigStore.put(ShortXorDecoder.decodeShorts(encodedStrings, 268, 5, 1430), ShortXorDecoder.decodeShorts(encodedStrings, 273, 4, 1158));
        ConfigStore.put(ShortXorDecoder.decodeShorts(encodedStrings, 277, 10, 596), info);
        // Statistics are set up in order: init with the app key and channel, then authorization
        // and TV mode, then start.
        StatService.init(this, StatConfig.INSTANCE.appKey(), StatConfig.INSTANCE.channel());
        StatService.setAuthorizedState(this, true);
        StatService.setForTv(this, true);
        StatService.start(this);
        // The downloader's base URL and proxy port both come from AppConfig.
        TextDownloader.Holder.INSTANCE.setBaseUrl(AppConfig.serverUrl());
        TextDownloader.Holder.INSTANCE.setProxy(ProxyFactory.create(AppConfig.proxyPort()));
        CaocConfig crashConfig = CustomActivityOnCrash.getConfig();
        // Copies every field of the current config except mode, which is forced to 0, and
        // activityClass, which is set to CrashActivity. A field added to CaocConfig must be
        // copied here, or it reverts to its default.
        CaocConfig crashConfig2 = new CaocConfig();
        int mode = crashConfig.getBackgroundMode();
        crashConfig2.setEnabled(crashConfig.isEnabled());
        crashConfig2.setShowErrorDetails(crashConfig.isShowErrorDetails());
        crashConfig2.setShowRestartButton(crashConfig.isShowRestartButton());
        crashConfig2.setLogErrorOnRestart(crashConfig.isLogErrorOnRestart());
        crashConfig2.setTrackActivities(crashConfig.isTrackActivities());
        crashConfig2.setMinTimeBetweenCrashesMs(crashConfig.getMinTimeBetweenCrashesMs());
        crashConfig2.setErrorDrawable(crashConfig.getErrorDrawable());
        crashConfig2.setCustomCrashDataCollector(crashConfig.getCustomCrashDataCollector());
        crashConfig2.setRestartActivityClass(crashConfig.getRestartActivityClass());
        crashConfig2.setEventListener(crashConfig.getEventListener());
        crashConfig2.setBackgroundMode(0);
        crashConfig2.setErrorActivityClass(CrashActivity.class);
        // Installs the rebuilt config so crashes open CrashActivity.
        CustomActivityOnCrash.setConfig(crashConfig2);
        // Created, started and resumed set the tracked activity. Paused, stopped and destroyed
        // clear it only if that activity is still the current one. This way a late callback from
        // an older activity does not wipe a newer one.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity != instance.currentActivity) {
                    updateCurrentActivity(App.this, activity);
                }
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
                if (activity == instance.currentActivity) {
                    updateCurrentActivity(App.this, null);
                }
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                if (activity == instance.currentActivity) {
                    updateCurrentActivity(App.this, null);
                }
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                if (activity != instance.currentActivity) {
                    updateCurrentActivity(App.this, activity);
                }
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public final void onActivityStarted(Activity activity) {
                if (activity != instance.currentActivity) {
                    updateCurrentActivity(App.this, activity);
                }
            }

            @Override
            public final void onActivityStopped(Activity activity) {
                if (activity == instance.currentActivity) {
                    updateCurrentActivity(App.this, null);
                }
            }
        });
    }
}

package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for Baidu's statistics SDK, which no registry serves: it keeps the settings App gives
 * and sends nothing.
 */
public final class StatService {
    public static String appKey;
    public static String channel;
    public static boolean authorized;
    public static boolean forTv;
    public static boolean started;

    public static void init(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void setAuthorizedState(Context context, boolean state) {
        authorized = state;
    }

    public static void setForTv(Context context, boolean tv) {
        forTv = tv;
    }

    public static void start(Context context) {
        started = true;
    }
}

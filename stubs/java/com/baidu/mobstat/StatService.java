package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for Baidu's statistics SDK, which no registry serves: it sends nothing, so its calls do
 * nothing.
 */
public final class StatService {
    public static void init(Context context, String key, String channelName) {
    }

    public static void setAuthorizedState(Context context, boolean state) {
    }

    public static void setForTv(Context context, boolean tv) {
    }

    public static void start(Context context) {
    }
}

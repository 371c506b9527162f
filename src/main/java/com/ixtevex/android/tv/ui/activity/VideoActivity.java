package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import app.bean.Site;
import base.BaseActivity;
import config.SiteConfig;

/**
 * The video detail and player screen (video's; these are the starts library's screens call).
 */
public class VideoActivity extends BaseActivity {
    // A video of the site the home shows.
    public static void start(Activity activity, String id, String name, String pic) {
        Site site = SiteConfig.Holder.INSTANCE.getCurrent();
        start(activity, site == null ? "" : site.getKey(), id, name, pic, "", false, false, false);
    }

    public static void start(Activity activity, String key, String id, String name, String pic, String mark, boolean collect, boolean change, boolean cast) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("pic", pic);
        activity.startActivity(intent);
    }
}

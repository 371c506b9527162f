package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import base.BaseActivity;

/**
 * The video detail and player screen (video's; these are the starts library's screens call).
 */
public class VideoActivity extends BaseActivity {
    public static void start(Activity activity, String key, String id, String name, String pic, String mark, boolean collect, boolean change, boolean cast) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("pic", pic);
        activity.startActivity(intent);
    }
}

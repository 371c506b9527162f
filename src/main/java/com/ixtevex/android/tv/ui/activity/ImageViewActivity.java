/*
 * Shows the image whose URL arrives in the "image_url" extra, scaled with FIT_CENTER. A click
 * listener is set on the root content view, and the back key finishes the activity.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.mianmiTV.yi.R;

import app.util3.ImageLoader;
import unnamed.FinishOnClickListener;

public class ImageViewActivity extends Activity {

    public ImageView fullscreenImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        fullscreenImage = findViewById(R.id.fullscreen_image);
        View contentView = findViewById(android.R.id.content);

        // 获取传递过来的图片URL
        String imageUrl = getIntent().getStringExtra("image_url");
        // A missing or empty URL skips loading, which leaves the image view blank.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // 加载图片
            ImageLoader.loadImage("", imageUrl, fullscreenImage, ImageView.ScaleType.FIT_CENTER, false);
        }

        contentView.setOnClickListener(new FinishOnClickListener(this, 6));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键关闭Activity
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so super never handles it.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

package app.ui.actions;

import android.text.style.ClickableSpan;
import android.view.View;

import app.bean.VideoItem;

import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VodActivity;

/**
 * Clickable text span that opens VodActivity for its video item using the activity's current key.
 */
public final class VodSpan extends ClickableSpan {
    public final VideoItem vod;
    public final Video1Activity activity;

    public VodSpan(Video1Activity activity, VideoItem vod) {
        this.activity = activity;
        this.vod = vod;
    }

    @Override
    public final void onClick(View widget) {
        // The key is read from the activity at click time rather than when the span is created.
        VodActivity.start(activity, activity.getKey(), vod);
    }
}

package actions;

import android.app.Activity;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

import app.bean.Keep;

/**
 * Runs once the kept video's config is the one in use: opens the video.
 */
public final class CollectCallback implements Runnable {
    public final Activity activity;
    public final Keep item;

    public CollectCallback(Activity activity, Keep item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        // Reads the kept item's fields only when run, so changes made after construction are seen.
        VideoActivity.start(activity, item.getId(), item.getName(), item.getPic(), item.getKey());
    }
}

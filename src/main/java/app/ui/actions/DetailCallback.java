package app.ui.actions;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.Video1Activity;

import app.bean.VideoItem;
import callback.LoginCallback;

/**
 * The detail answer of the detail screen's site: handed to the screen's result on the main
 * thread; a failed request hands an empty answer.
 */
public final class DetailCallback extends LoginCallback {
    public final Video1Activity activity;

    public DetailCallback(Video1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Posted so that setValue runs on the main thread, as LiveData requires.
        App.postToMain(() -> activity.result.setValue(VideoItem.objectFrom(result)));
    }

    @Override
    public void onError(String message) {
        // An empty item is still set, so the screen's observer runs on failure too.
        App.postToMain(() -> activity.result.setValue(new VideoItem()));
    }
}

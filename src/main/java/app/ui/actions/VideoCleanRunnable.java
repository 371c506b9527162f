/*
 * Runnable for VideoActivity chosen by mode. Mode 0 clears any Glide request on the poster view
 * and schedules the activity's reload task on the main thread. Any other mode shows a fixed
 * message through showMessage.
 */
package app.ui.actions;

import com.bumptech.glide.Glide;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class VideoCleanRunnable implements Runnable {
    public final int mode;

    public final VideoActivity activity;

    public VideoCleanRunnable(VideoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Glide.with(this.activity.binding.widget.poster).clear(this.activity.binding.widget.poster);
                // The poster's Glide request is cleared first, and the reload is posted with a
                // delay of 800 rather than run at once.
                App.postToMainDelayed(this.activity.reloadTask, 800);
                break;
            }
            default: {
                this.activity.showMessage("\u6e05\u7406\u540e");
            }
        }
    }
}

/*
 * Runs one of three video-screen steps on the main thread, chosen by the action code given at
 * construction: entering fullscreen, reloading with the progress layout in state 3, or hiding the
 * danmaku view.
 */
package app.ui.actions;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class VideoTask implements Runnable {
    public final Video1Activity activity;
    public final int action;

    @Override
    public void run() {
        switch (action) {
            case 0:
                activity.setFullscreen(true);
                return;
            // The layout state is set before loading starts, so the loading view shows during the
            // request.
            case 1:
                ((ProgressLayout) activity.binding.infoLayout).setState(3);
                activity.startLoad();
                return;
            default:
                // The danmaku view is hidden only when the binding holds one.
                DanmakuView view = (DanmakuView) activity.binding.danmaku;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
        }
    }

    public VideoTask(Video1Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}

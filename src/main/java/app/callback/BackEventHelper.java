/*
 * Wraps creating android.window.BackEvent and reading its four fields. Each getter checks its
 * argument is non-null through LoginCallback before delegating.
 */
package app.callback;

import android.window.BackEvent;

import checks.LoginCallback;

// 封装 BackEvent 的创建与字段读取
public final class BackEventHelper {
    /**
     * Holds no state, so BackEventCompat shares this single instance for all its reads.
     */
    public static final BackEventHelper instance = new BackEventHelper();

    /**
     * Passes the values straight to the platform constructor without any checks.
     */
    public BackEvent create(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public float getProgress(BackEvent backEvent) {
        LoginCallback.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public int getSwipeEdge(BackEvent backEvent) {
        LoginCallback.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public float getTouchX(BackEvent backEvent) {
        LoginCallback.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public float getTouchY(BackEvent backEvent) {
        LoginCallback.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}

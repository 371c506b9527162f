/*
 * Copies the four values of a platform BackEvent into immutable fields, reading each one through
 * the shared BackEventHelper instance.
 */
package app.callback;

import android.window.BackEvent;

import checks.LoginCallback;

public final class BackEventCompat {
    public final float touchX;
    public final float touchY;
    public final float progress;
    /**
     * Kept as the platform's raw int edge constant.
     */
    public final int swipeEdge;

    @Override
    public String toString() {
        return "BackEventCompat{" +
                "touchX=" + this.touchX +
                ", touchY=" + this.touchY +
                ", progress=" + this.progress +
                ", swipeEdge=" + this.swipeEdge +
                '}';
    }

    /**
     * The null check runs first, so a null event fails with the parameter name before any getter
     * is called.
     */
    public BackEventCompat(BackEvent backEvent) {
        LoginCallback.checkNotNullParameter(backEvent, "backEvent");
        BackEventHelper helper = BackEventHelper.instance;
        float touchX = helper.getTouchX(backEvent);
        float touchY = helper.getTouchY(backEvent);
        float progress = helper.getProgress(backEvent);
        int swipeEdge = helper.getSwipeEdge(backEvent);

        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }
}

/*
 * Wraps a platform GestureDetector whose listener turns recognised gestures into calls on a
 * Listener. The owning view must pass every touch event to handle, whose result says whether the
 * detector consumed it.
 */
package app.ui.player;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Touches on a video screen's player: a tap toggles the controls, a double tap plays or pauses, a
 * sideways fling seeks by ten seconds.
 */
public final class PlayerGesture {
    private final GestureDetector detector;

    public PlayerGesture(Context context, Listener listener) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The detector only goes on to report taps and flings for a gesture whose down
                // event was claimed.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                listener.onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onDoubleTap();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling with no start event, or one more vertical than horizontal, is left
                // unhandled. For example, velocities (1200, -300) seek forward, while (200, 900)
                // do nothing.
                if (e1 == null || Math.abs(velocityX) < Math.abs(velocityY)) return false;
                listener.onSeek(velocityX > 0 ? 10000 : -10000);
                return true;
            }
        });
    }

    public boolean handle(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public interface Listener {
        void onSingleTap();

        void onDoubleTap();

        void onSeek(long offset);
    }
}

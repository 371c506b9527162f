/*
 * Reacts to layout changes by moving a shown element of a PlayerControlView or, for other kinds,
 * by forwarding the event to CarouselLayoutManager.b1. Kind 0 acts only when the width or height
 * actually changed and k reports that it is showing.
 */
package app.listener;

import androidx.media3.ui.PlayerControlView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.Objects;

/**
 * Layout-change listener that runs one of several actions on {@code target}, chosen by {@code kind}.
 */
public final class ViewLayoutListener implements android.view.View.OnLayoutChangeListener {

    public final int kind;
    public final Object target;

    public ViewLayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(android.view.View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                final PlayerControlView controlView = (PlayerControlView) target;
                Objects.requireNonNull(controlView);
                // Reposition the settings popup when the view's size changes.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // Position is recomputed only while k is showing, and s() runs before the
                    // offsets read k's size.
                    if (controlView.k.isShowing()) {
                        controlView.s();
                        // Example: a 1080 px wide view, k 400 wide and 300 high, and l of 16 give
                        // x = 1080-400-16 = 664 and y = -300-16 = -316.
                        int x = controlView.getWidth() - controlView.k.getWidth() - controlView.l;
                        int y = -controlView.k.getHeight() - controlView.l;
                        controlView.k.update(v, x, y, -1, -1);
                    }
                }
                break;
            default:
                CarouselLayoutManager.b1((CarouselLayoutManager) target, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
        }
    }
}

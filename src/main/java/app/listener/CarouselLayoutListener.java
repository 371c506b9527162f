/*
 * Responds to layout changes either by rechecking whether a controls overlay still fits or by
 * forwarding the event to CarouselLayoutManager.b1, depending on kind. For kind 0 it compares the
 * control view's inner size with the space needed by the center, side and bar views. It flips the
 * overlay's compactMode flag when that result changes and posts follow-up work to run after the
 * layout pass.
 */
package app.listener;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Layout-change listener that runs one of several actions on {@code target}, chosen by {@code kind}.
 */
public final class CarouselLayoutListener implements android.view.View.OnLayoutChangeListener {

    public final int kind;
    public final Object target;

    public CarouselLayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(android.view.View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                final ControlsOverlay o = (ControlsOverlay) target;
                // Example: a 1000x200 control view with 20 px side padding and 10 px vertical
                // padding leaves 960x180. A 300x100 center view, 400 and 500 px side views and a
                // 40 px bar need max(300, 900) = 900 by 100 + 2*40 = 180. Since 180 <= 180, the
                // overlay goes compact.
                int availableWidth = o.controlView.getWidth() - o.controlView.getPaddingLeft() - o.controlView.getPaddingRight();
                int availableHeight = o.controlView.getHeight() - o.controlView.getPaddingBottom() - o.controlView.getPaddingTop();
                int centerWidth = ControlsOverlay.widthOf(o.centerView) - (o.centerView != null ? o.centerView.getPaddingLeft() + o.centerView.getPaddingRight() : 0);
                int centerHeight = ControlsOverlay.heightOf(o.centerView) - (o.centerView != null ? o.centerView.getPaddingTop() + o.centerView.getPaddingBottom() : 0);

                int requiredWidth = Math.max(centerWidth, ControlsOverlay.widthOf(o.startView) + ControlsOverlay.widthOf(o.endView));
                int requiredHeight = centerHeight + 2 * ControlsOverlay.heightOf(o.barView);

                // Switch to compact mode when the controls no longer fit.
                boolean newState = availableWidth <= requiredWidth || availableHeight <= requiredHeight;
                // Work is posted only when the flag actually flips, so repeated layouts in the
                // same mode do not queue it again.
                if (o.compactMode != newState) {
                    o.compactMode = newState;
                    v.post(new ControlsRunnable(o, 3));
                }

                boolean changed = (right - left != oldRight - oldLeft);
                // In full mode a width change posts ControlsTask kind 1; a height change alone
                // does not.
                if (!o.compactMode && changed) {
                    v.post(new ControlsTask(o, 1));
                }
                break;
            default:
                // Any other kind forwards all nine layout arguments unchanged.
                CarouselLayoutManager.b1((CarouselLayoutManager) target, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
        }
    }
}

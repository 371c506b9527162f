/*
 * Before each draw, compares r's rotation with the cached k on the wrapped implementation, then
 * stores the new value and calls s() only when it changed.
 */
package app.fab.shadow;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public final class PreDrawRotationListener implements ViewTreeObserver.OnPreDrawListener {
    public final FloatingActionButtonImpl fabImpl;

    public PreDrawRotationListener(FloatingActionButtonImpl impl) {
        this.fabImpl = impl;
    }

    @Override
    public final boolean onPreDraw() {
        FloatingActionButtonImpl fabImpl = this.fabImpl;
        float rotation = fabImpl.r.getRotation();
        if (fabImpl.k != rotation) {
            fabImpl.k = rotation;
            fabImpl.s();
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }
}

package app.media;

import android.view.KeyEvent;
import android.view.View;

import app.media.e0_2;

/**
 * Forwards every unhandled key event to the wrapped listener and returns its answer as whether the
 * event was consumed.
 */
public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public final e0_2.l_2 listener;

    public UnhandledKeyListener(e0_2.l_2 listener) {
        this.listener = listener;
    }

    @Override // android.view.View.OnUnhandledKeyEventListener
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        return this.listener.a();
    }
}

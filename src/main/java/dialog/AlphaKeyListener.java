/*
 * Closes the alpha slider dialog when OK or Enter is released on the view it listens to, and
 * consumes that key.
 */
package dialog;

import android.view.KeyEvent;
import android.view.View;

// OK on the slider closes the dialog; the value is already stored.
public final class AlphaKeyListener implements View.OnKeyListener {
    public final DanmuAlphaDialog owner;
    public final int kind;

    public AlphaKeyListener(DanmuAlphaDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only ACTION_UP acts, so one press closes once. Other keys return false and reach the
        // slider.
        if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            owner.dialog.dismiss();
            return true;
        }
        return false;
    }
}

package dialog;

import android.view.KeyEvent;
import android.view.View;

// OK on the slider closes the dialog; the value is already stored.
public final class ScaleKeyListener implements View.OnKeyListener {
    public final DanmuScaleDialog owner;

    public ScaleKeyListener(DanmuScaleDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the release of centre or Enter closes the dialog. The press and every other key
        // return false and go on to the slider.
        if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            owner.dialog.dismiss();
            return true;
        }
        return false;
    }
}

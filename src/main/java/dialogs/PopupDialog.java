package dialogs;

import android.app.Dialog;
import android.view.View;

// Dialog that shows one view as its content.
public final class PopupDialog {
    public final Dialog dialog;

    public PopupDialog(View view) {
        // The dialog uses the view's context. The view must not already have a parent when it is
        // set as content.
        dialog = new Dialog(view.getContext());
        dialog.setContentView(view);
    }
}

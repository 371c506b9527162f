/*
 * Inflates the confirm layout, puts the message in it and wraps it in a Material dialog with no
 * buttons of its own. The layout's confirm and cancel views serve as its buttons.
 */
package dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mianmiTV.yi.R;

/**
 * A question with cancel (ActionClickListener 18: only closes) and confirm (DispatchClickListener
 * 11: the callback runs, then the dialog closes); the caller sets both after show.
 */
public final class ConfirmDialogHolder {
    public interface Callback {
        void onConfirm();
    }

    public static final class Binding {
        public final View root;
        public final TextView message;
        public final View confirm;
        public final View cancel;

        /**
         * Each view is found by id once; an id missing from the layout leaves its field null.
         */
        Binding(View root) {
            this.root = root;
            message = root.findViewById(R.id.message);
            confirm = root.findViewById(R.id.confirm);
            cancel = root.findViewById(R.id.cancel);
        }
    }

    public final Callback callback;
    public final Binding binding;
    public final AlertDialog dialog;

    public ConfirmDialogHolder(Activity activity, CharSequence message, Callback callback) {
        this.callback = callback;
        // Inflated without a parent, so the view gets layout params only when the dialog takes it
        // as its view.
        binding = new Binding(activity.getLayoutInflater().inflate(R.layout.dialog_confirm, null, false));
        binding.message.setText(message);
        // create, not show: the dialog stays hidden until the caller shows it.
        dialog = new MaterialAlertDialogBuilder(activity).setView(binding.root).create();
    }
}

/*
 * Builds a one-line input dialog whose callback is the opening activity itself. The cast throws
 * ClassCastException unless that activity implements Callback.
 */
package dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.listener.ActionClickListener;
import app.listener.DispatchClickListener;
import app.ui.binding.DialogInputBinding;

// One-line input dialog; the activity that opens it takes the text.
public final class InputDialogHolder {
    public interface Callback {
        void onInput(String text);
    }

    public final Activity activity;
    public final Callback callback;
    public final DialogInputBinding binding;
    public final AlertDialog dialog;

    public InputDialogHolder(Activity activity) {
        this.activity = activity;
        this.callback = (Callback) activity;
        binding = DialogInputBinding.inflate(activity.getLayoutInflater());
        dialog = new MaterialAlertDialogBuilder(activity).setView(binding.getRoot()).create();
        // Confirm hands the text on (DispatchClickListener 10); cancel closes (ActionClickListener 17).
        binding.confirm.setOnClickListener(new DispatchClickListener(this, 10));
        binding.cancel.setOnClickListener(new ActionClickListener(this, 17));
    }

    /**
     * Shows the dialog built in the constructor. The field is not cleared, so it keeps any text
     * left from an earlier show.
     */
    public void show() {
        dialog.show();
    }
}

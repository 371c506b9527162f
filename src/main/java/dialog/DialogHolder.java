/*
 * Builds a text dialog from the input layout, filled in with the given text, and wires the
 * layout's own confirm and cancel views. show only displays the dialog built here, so a holder can
 * be built once and shown later.
 */
package dialog;

import android.app.Activity;
import android.text.InputType;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.listener.ActionClickListener;
import app.listener.DispatchClickListener;
import app.ui.binding.DialogInputBinding;

/**
 * A one-line text dialog: confirm (DispatchClickListener 14) hands the trimmed text to the callback
 * and closes; cancel (ActionClickListener 21) only closes.
 */
public final class DialogHolder {
    public interface Callback {
        void onText(String text);
    }

    public final Callback callback;
    public final DialogInputBinding binding;
    public final AlertDialog dialog;

    public DialogHolder(Activity activity, String text, Callback callback) {
        this.callback = callback;
        binding = DialogInputBinding.inflate(activity.getLayoutInflater());
        // TYPE_CLASS_TEXT without the multi-line flag keeps the field to one line of plain text.
        binding.input.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.input.setText(text);
        binding.confirm.setOnClickListener(new DispatchClickListener(this, 14));
        binding.cancel.setOnClickListener(new ActionClickListener(this, 21));
        // The dialog gets no buttons of its own.
        dialog = new MaterialAlertDialogBuilder(activity).setView(binding.getRoot()).create();
    }

    public void show() {
        dialog.show();
    }
}

package dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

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
    }

    public void show() {
        dialog.show();
    }
}

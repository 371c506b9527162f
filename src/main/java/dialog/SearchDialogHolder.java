/*
 * Inflates the search layout, hands its confirm view an ActionClickListener that holds this
 * holder, and wraps the view in a Material dialog that is created once in the constructor. Callers
 * keep the holder and call show when needed, and each show reuses the same dialog, view, input and
 * callback.
 */
package dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.mianmiTV.yi.R;

import app.listener.ActionClickListener;

/**
 * The search box dialog: its button (ActionClickListener 16) hands a non-empty keyword to the
 * callback and closes.
 */
public final class SearchDialogHolder {
    public interface Callback {
        void onSearch(String keyword);
    }

    public static final class Binding {
        public final View root;
        public final TextInputEditText input;
        public final View confirm;

        Binding(View root) {
            this.root = root;
            input = root.findViewById(R.id.input);
            confirm = root.findViewById(R.id.confirm);
        }
    }

    public final Callback callback;
    public final Binding binding;
    public final AlertDialog dialog;

    public SearchDialogHolder(Activity activity, Callback callback) {
        this.callback = callback;
        // Inflated with a null parent, so the XML root's layout params are not applied; the dialog
        // provides the container.
        binding = new Binding(activity.getLayoutInflater().inflate(R.layout.dialog_search, null, false));
        binding.confirm.setOnClickListener(new ActionClickListener(this, 16));
        dialog = new MaterialAlertDialogBuilder(activity).setView(binding.root).create();
    }

    public void show() {
        dialog.show();
    }
}

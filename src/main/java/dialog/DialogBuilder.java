package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mianmiTV.yi.R;

/**
 * Builds and shows the app's alert dialogs over androidx's AlertDialog.Builder. prepare adds the
 * plain confirm button that closes a dialog which has no buttons of its own.
 */
public final class DialogBuilder {
    public final AlertDialog.Builder builder;
    public final Params params = new Params();

    // Settings applied when the dialog is made.
    public static final class Params {
        /**
         * Cancelable unless set false before create.
         */
        public boolean cancelable = true;
        public CharSequence message;
    }

    public DialogBuilder(Context context, int theme) {
        builder = new AlertDialog.Builder(context, theme);
    }

    public DialogBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /**
     * Returns nothing, unlike setTitle, so it cannot be chained.
     */
    public void setTitleRes(int title) {
        builder.setTitle(title);
    }

    public void setMessageRes(int message) {
        builder.setMessage(message);
    }

    public DialogBuilder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public DialogBuilder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public void prepare() {
        // With a null listener, AlertDialog closes the dialog on click.
        builder.setPositiveButton(R.string.dialog_positive, null);
    }

    public AlertDialog show() {
        // show goes through create, so params always apply.
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }

    public DialogBuilder setView(View view) {
        builder.setView(view);
        return this;
    }

    // The plain confirm button that closes the dialog.
    public DialogBuilder addConfirm() {
        prepare();
        return this;
    }

    public AlertDialog create() {
        // A params.message set here replaces any earlier setMessage.
        builder.setCancelable(params.cancelable);
        if (params.message != null) {
            builder.setMessage(params.message);
        }
        return builder.create();
    }
}

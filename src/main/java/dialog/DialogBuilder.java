package dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.mianmiTV.yi.R;

/**
 * Builds and shows the app's alert dialogs over androidx's AlertDialog.Builder. prepare adds the
 * plain confirm button that closes a dialog which has no buttons of its own.
 */
public final class DialogBuilder {
    public final AlertDialog.Builder builder;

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
        builder.setPositiveButton(R.string.dialog_positive, null);
    }

    public AlertDialog show() {
        return builder.show();
    }
}

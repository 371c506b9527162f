package dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mianmiTV.yi.R;

import app.listener.ActionClickListener;
import app.listener.DispatchClickListener;

/**
 * The player's subtitle menu: "choose" (ActionClickListener 20) hands over to the callback when
 * one is set, else opens the system file picker for a subtitle file (result code 9999 to the
 * activity), then closes the owner's panel; "choice" (DispatchClickListener 13) opens the
 * embedded-track choice and closes this menu.
 */
public final class SubtitleDialogHolder {
    public interface Callback {
        /**
         * The menu itself is handed over, so the handler can close it or reach its activity.
         */
        void onChooseSubtitle(SubtitleDialogHolder dialog);
    }

    // What opened the menu (the player's control panel); it closes once a file is being picked.
    public interface Owner {
        void close();
    }

    public final Activity activity;
    public final Owner owner;
    /**
     * This field is not final and is set after construction. While it is null, choose opens the
     * system file picker.
     */
    public Callback callback;
    public final AlertDialog dialog;

    /**
     * owner is closed once a subtitle file is being picked.
     */
    public SubtitleDialogHolder(Activity activity, Owner owner) {
        this.activity = activity;
        this.owner = owner;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_subtitle, null, false);
        view.findViewById(R.id.choose).setOnClickListener(new ActionClickListener(this, 20));
        view.findViewById(R.id.choice).setOnClickListener(new DispatchClickListener(this, 13));
        // The dialog is created once and not shown. show() can show it again.
        dialog = new MaterialAlertDialogBuilder(activity).setView(view).create();
    }

    public void show() {
        dialog.show();
    }
}

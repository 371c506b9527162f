package dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mianmiTV.yi.R;

import adapter.ChoiceAdapter;
import app.listener.DispatchClickListener;

/**
 * One choice out of the screen's list (the embedded subtitle tracks when opened from the subtitle
 * menu, fromMenu): a row marks it (ChoiceAdapter), confirm (DispatchClickListener 12) hands the
 * choice to the screen and closes. The screen is the callback.
 */
public final class ChoiceDialogHolder implements ChoiceAdapter.Listener {
    public interface Callback {
        String[] getChoices();

        int getChoice();

        void onItemSelected(ChoiceAdapter.Choice item);
    }

    public final Activity activity;
    public final Callback callback;
    public boolean fromMenu;
    public ChoiceAdapter.Choice item;
    public AlertDialog dialog;

    public ChoiceDialogHolder(Activity activity) {
        this.activity = activity;
        // The activity must implement Callback, or this cast throws ClassCastException.
        this.callback = (Callback) activity;
    }

    @Override
    public void onItemClick(ChoiceAdapter.Choice item) {
        this.item = item;
    }

    public void show() {
        // Starts at the screen's current choice, so confirming without a click keeps it.
        item = new ChoiceAdapter.Choice(callback.getChoices(), callback.getChoice());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ChoiceAdapter(item, this));
        dialog = new MaterialAlertDialogBuilder(activity)
                .setTitle(fromMenu ? activity.getString(R.string.subtitle_choice) : null)
                .setView(list)
                .setPositiveButton(R.string.dialog_positive, null).create();
        // The button exists only once the dialog is shown. Replacing its listener keeps the dialog
        // open until DispatchClickListener closes it.
        dialog.setOnShowListener(shown -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DispatchClickListener(this, 12)));
        dialog.show();
    }
}

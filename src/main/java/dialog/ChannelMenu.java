package dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mianmiTV.yi.R;

import adapter.ChannelState;
import app.bean.SourceConfig;
import app.listener.ItemClickListener;

/**
 * The video configs used before: a click selects one, and the positive button hands the selected
 * one to store (which makes it the config in use) and closes the menu.
 */
public final class ChannelMenu {
    public interface Store {
        void save(SourceConfig config);
    }

    public final Activity activity;
    public final Store store;
    public final ChannelState adapter;
    public AlertDialog dialog;

    public ChannelMenu(Activity activity, Store store) {
        this.activity = activity;
        this.store = store;
        // Lists only configs of type 0.
        this.adapter = new ChannelState(this, SourceConfig.findByType(0));
    }

    public void show() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.config_url).setView(list)
                .setNegativeButton(R.string.dialog_negative, null).setPositiveButton(R.string.dialog_positive, null).show();
        // getButton returns the button only after show, so this must follow show. The button stays
        // disabled until a row is selected.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    // The positive button uses the config selected last.
    public void select(SourceConfig config) {
        adapter.setSelected(config);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        // A listener set directly on the button replaces AlertDialog's own, so the dialog no
        // longer closes on its own; each select replaces the last one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ItemClickListener(adapter, config, 1));
    }
}

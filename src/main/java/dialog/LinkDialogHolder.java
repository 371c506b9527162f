package dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.mianmiTV.yi.R;

import app.listener.ActionClickListener;
import app.listener.ClickHandler;
import app.listener.DispatchClickListener;

/**
 * The home screen's link dialog: it shows an address; open (DispatchClickListener 9) shows it in a
 * browser, reset (ActionClickListener 15) drops the saved addresses and loads home again, exit
 * (ClickHandler 12) leaves the home screen.
 */
public final class LinkDialogHolder {
    public final Activity activity;
    // The home screen that opened the dialog.
    public final Object callback;
    public final String url;
    public final AlertDialog dialog;

    /**
     * The home screen serves as both the dialog's activity and its callback.
     */
    public LinkDialogHolder(HomeActivity activity, String url) {
        this.activity = activity;
        this.callback = activity;
        this.url = url;
        // This is inflated without a parent because the dialog takes the view through setView, so
        // the layout's root params don't apply.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_link, null, false);
        ((TextView) view.findViewById(R.id.link)).setText(url);
        view.findViewById(R.id.open).setOnClickListener(new DispatchClickListener(this, 9));
        view.findViewById(R.id.reset).setOnClickListener(new ActionClickListener(this, 15));
        view.findViewById(R.id.exit).setOnClickListener(new ClickHandler(this, 12));
        // The dialog is created here but not shown. show() shows it, and the same dialog can be
        // shown again.
        dialog = new MaterialAlertDialogBuilder(activity).setView(view).create();
    }

    public String getUrl() {
        return url;
    }

    public void show() {
        dialog.show();
    }
}

/*
 * Handles clicks on SettingNavActivity's entries. Mode 0 opens the danmaku settings screen with an
 * explicit intent. Any other mode builds and shows an InputDialogHolder for the activity.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;

import dialog.InputDialogHolder;

public final class SettingNavClickListener implements View.OnClickListener {
    public final int mode;

    public final SettingNavActivity activity;

    public SettingNavClickListener(SettingNavActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.activity.startActivity(new Intent(this.activity, SettingDanmuActivity.class));
                break;
            }
            default: {
                // A new holder is built on every click rather than kept on the listener.
                new InputDialogHolder(this.activity).show();
            }
        }
    }
}

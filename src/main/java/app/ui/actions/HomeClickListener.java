/*
 * Routes clicks on HomeActivity's buttons by mode. Mode 0 opens PushActivity and mode 1 opens
 * HistoryActivity. Any other mode builds a CityPickerDialog whose result goes to a
 * HomeCityListener bound to the same activity.
 */
package app.ui.actions;

import android.app.Dialog;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.PushActivity;

import app.ui.dialog.CityPickerDialog;

public final class HomeClickListener implements View.OnClickListener {
    public final int mode;

    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                PushActivity.start(this.activity, 2);
                break;
            }
            case 1: {
                HistoryActivity.start(this.activity);
                break;
            }
            default: {
                HomeActivity activity = this.activity;
                CityPickerDialog builder = new CityPickerDialog(activity);
                // The callback is assigned before the dialog is shown, so a pick made in the
                // dialog reaches HomeCityListener.
                builder.callback = new HomeCityListener(activity);
                Dialog shown = builder.dialog;
                // The dialog is shown only if the builder created one and it is not already on
                // screen.
                if(shown != null) {
                    if(!shown.isShowing()) {
                        builder.dialog.show();
                    }
                }
            }
        }
    }
}

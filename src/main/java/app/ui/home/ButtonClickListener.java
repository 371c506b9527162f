package app.ui.home;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

import app.media.ScreenListener;
import app.ui.dialog.CityPickerDialog;

/**
 * Buttons of the simple home: mode 0 opens the history, 1 live TV, 2 (the weather panel) the city
 * picker, whose choice ScreenListener shows.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final SimpleHomeFragment fragment;
    public final int mode;

    public ButtonClickListener(SimpleHomeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Modes other than 0 to 2 do nothing.
        switch (mode) {
            case 0:
                HistoryActivity.start(fragment.getActivity());
                break;
            case 1:
                LiveActivity.start(fragment.getActivity());
                break;
            case 2:
                // The picker is built anew on each click. requireActivity throws if the fragment
                // is detached, while the other modes pass getActivity as it is.
                new CityPickerDialog(fragment.requireActivity(), new ScreenListener(fragment, 0)).show();
                break;
        }
    }
}

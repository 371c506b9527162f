package app.ui.home;

import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.SearchActivity;

/**
 * Buttons of the simple home: mode 0 opens the search, any other the user screen.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final SimpleHomeFragment fragment;
    public final int mode;

    public InfoClickListener(SimpleHomeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            SearchActivity.start(fragment.getActivity());
        } else {
            // By name until the user screen is in the build.
            fragment.startActivity(new Intent().setClassName(fragment.requireContext(), "com.ixtevex.android.tv.ui.activity.UserActivity"));
        }
    }
}

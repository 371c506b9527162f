package app.ui.home;

import android.content.Intent;
import android.view.View;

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
            // By name until the search and user screens are in the build.
            fragment.startActivity(new Intent().setClassName(fragment.requireContext(), "com.ixtevex.android.tv.ui.activity.SearchActivity"));
        } else {
            fragment.startActivity(new Intent().setClassName(fragment.requireContext(), "com.ixtevex.android.tv.ui.activity.UserActivity"));
        }
    }
}

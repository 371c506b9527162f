/*
 * One listener class serves two buttons. The mode fixed at construction picks the target, and the
 * fragment's activity is the launching context.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;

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
            // Unlike mode 0, this goes through the fragment's startActivity, so the fragment must
            // be attached when the click arrives.
            fragment.startActivity(new Intent(fragment.getActivity(), UserActivity.class));
        }
    }
}

package app.ui.home;

import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.KeepActivity;

/**
 * Buttons of the simple home: mode 0 opens the kept videos, any other the rankings.
 */
public final class NavClickListener implements View.OnClickListener {
    public final SimpleHomeFragment fragment;
    public final int mode;

    public NavClickListener(SimpleHomeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // The ranking class is named as a string, so a class that is absent or not declared fails
        // only when clicked, with ActivityNotFoundException.
        if (mode == 0) {
            KeepActivity.start(fragment.getActivity());
        } else {
            // By name until the ranking screen is in the build.
            fragment.startActivity(new Intent().setClassName(fragment.requireContext(), "com.ixtevex.android.tv.ui.activity.RankingActivity"));
        }
    }
}

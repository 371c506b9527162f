/*
 * Reacts to row selection in a home fragment's list: the first four rows keep the host activity's
 * toolbar visible and its back-to-top control hidden, later rows ask the activity to reset focus,
 * and a selected hot-item presenter is then unfocused.
 */
package app.ui.home;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

/**
 * 行选中监听器
 */
public final class HomeRowSelectedListener extends OnChildViewHolderSelectedListener {
    /**
     * Source of the host HomeActivity and of the hot-item presenter state read on each selection.
     */
    public final HomeFragment fragment;

    public HomeRowSelectedListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChildViewHolderSelected(RecyclerView view, RecyclerView.ViewHolder holder, int position, int subposition) {
        // Positions 0 to 3 count as the top of the list; e.g. position 3 shows the toolbar,
        // position 4 calls resetFocus instead.
        if (position < 4) {
            HomeActivity activity = fragment.getHomeActivity();
            activity.binding.toolbar.setVisibility(View.VISIBLE);
            activity.binding.backTop.setVisibility(View.GONE);
        } else {
            fragment.getHomeActivity().resetFocus();
        }
        // Runs after either branch, so every selection change clears hot-item focus while the
        // presenter reports itself selected.
        if (fragment.hotItemPresenter != null && fragment.hotItemPresenter.selected) {
            fragment.setHotItemsFocused(false);
        }
    }
}

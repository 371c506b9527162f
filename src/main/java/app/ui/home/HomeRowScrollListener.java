package app.ui.home;

import android.text.TextUtils;

import androidx.leanback.widget.b0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.PlayerSettings;

/**
 * Runs when a home row is selected.
 */
public final class HomeRowScrollListener extends b0_2 {
    public final HomeFragment owner;

    public HomeRowScrollListener(final HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(final RecyclerView recyclerView, final RecyclerView.b0_2 holder, final int position) {
        // Refreshes only when rows already exist and the current site has a non-empty key.
        if (this.owner.rowAdapter.e() > 0 && !TextUtils.isEmpty(PlayerSettings.Holder.instance.getCurrentSite().getKey())) {
            this.owner.refresh();
        }
        // Initialization is guarded by the owner's initialized flag.
        if (!this.owner.initialized) {
            this.owner.initialize();
        }
    }
}

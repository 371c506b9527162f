/*
 * On each child selection, asks the owning HomeFragment to refresh when its row adapter holds rows
 * and the current site key is non-empty, where a null key counts as empty. It then calls
 * initialize while the owner's initialized flag is false.
 */
package app.ui.home;

import android.text.TextUtils;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import config.SiteConfig;

public final class HomeRowRefreshListener extends OnChildViewHolderSelectedListener {
    public final HomeFragment owner;

    public HomeRowRefreshListener(final HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChildViewHolderSelected(final RecyclerView recyclerView, final RecyclerView.ViewHolder holder, final int position, final int subposition) {
        if (this.owner.rowAdapter.size() > 0 && !TextUtils.isEmpty(SiteConfig.Holder.INSTANCE.getCurrent().getKey())) {
            this.owner.refresh();
        }
        if (!this.owner.initialized) {
            this.owner.initialize();
        }
    }
}

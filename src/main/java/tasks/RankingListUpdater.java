package tasks;

import adapter.RankingAdapter;
import bean.RankingItem;

import java.util.List;

// Posted to the main thread with a loaded ranking list: shows it in the list's adapter.
public final class RankingListUpdater implements Runnable {
    public final int kind;
    public final RankingAdapter adapter;
    public final List<RankingItem> items;
    public final String type;

    public RankingListUpdater(RankingAdapter adapter, List<RankingItem> items, String type, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.items = items;
        this.type = type;
    }

    @Override
    public final void run() {
        // Must run on the main thread, because the adapter's list is shown in a view.
        adapter.setItems(items);
    }
}

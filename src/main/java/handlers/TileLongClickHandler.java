package handlers;

import android.view.View;

import app.bean.EpisodeItem;
import app.home.cards.TileCardHolder;

/**
 * Long press on a home tile (kind 2, a TileCardHolder's): the tile's listener decides.
 */
public final class TileLongClickHandler implements View.OnLongClickListener {
    public final TileCardHolder target;
    public final EpisodeItem item;
    public final int kind;

    public TileLongClickHandler(TileCardHolder target, EpisodeItem item, int kind) {
        this.target = target;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        // kind is not checked here. The tile's listener returns whether the long press is
        // consumed.
        return target.listener.onItemLongClick(item);
    }
}

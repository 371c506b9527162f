/*
 * Forwards a long press to the listener of the card holder given as target, passing the item
 * captured at bind time. The listener's return value becomes the long-click result, which tells
 * Android whether the press was consumed.
 */
package handlers;

import android.view.View;

import app.bean.EpisodeItem;
import app.home.cards.HomeCardHolder;
import app.home.cards.SmallCardHolder;

/**
 * Long press on a home card: the card's listener decides (kind 1 a HomeCardHolder's card, 2 a
 * SmallCardHolder's).
 */
public final class CardLongClickHandler implements View.OnLongClickListener {
    public final Object target;
    public final EpisodeItem item;
    public final int kind;

    public CardLongClickHandler(Object target, EpisodeItem item, int kind) {
        this.target = target;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 1:
                return ((HomeCardHolder) target).listener.onItemLongClick(item);
            // Every kind other than 1 lands here, so target must be a SmallCardHolder or this cast
            // throws.
            default:
                return ((SmallCardHolder) target).listener.onItemLongClick(item);
        }
    }
}

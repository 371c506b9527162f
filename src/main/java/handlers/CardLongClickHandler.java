package handlers;

import android.view.View;

import app.bean.EpisodeItem;
import app.home.cards.HomeCardPresenter;
import app.home.cards.SmallCardPresenter;

/**
 * Long press on a home card: the card's listener decides (kind 1 a HomeCardPresenter's card, 2 a
 * SmallCardPresenter's).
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
                return ((HomeCardPresenter) target).listener.onItemLongClick(item);
            default:
                return ((SmallCardPresenter) target).listener.onItemLongClick(item);
        }
    }
}

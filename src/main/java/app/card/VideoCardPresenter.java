package app.card;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.bean.EpisodeItem;
import app.home.cards.HomeCardHolder;
import app.home.cards.SmallCardHolder;
import app.home.cards.TileCardHolder;
import app.pool.CardViewHolder;
import app.ui.binding.ExtendedCardViewHolder;
import config.AppConfig;
import holders.CardBaseHolder;
import tiles.TileViewHolder;

/**
 * A video card; click and long click go to the listener. The home UI chooses the card: UI 1 the
 * small card with its badge and caption, UI 2 the wide tile, the others the poster card.
 */
public final class VideoCardPresenter extends Presenter {
    public interface OnVideoClickListener {
        void onItemClick(EpisodeItem item);

        boolean onItemLongClick(EpisodeItem item);
    }

    public final OnVideoClickListener listener;

    public VideoCardPresenter(OnVideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The UI mode is read when a holder is made, not at bind, so holders made before a mode
        // change keep their old card kind.
        switch (AppConfig.getUiMode()) {
            case 1:
                return new SmallCardHolder(ExtendedCardViewHolder.inflate(parent), listener);
            case 2:
                return new TileCardHolder(TileViewHolder.inflate(parent), listener);
            default:
                return new HomeCardHolder(CardViewHolder.inflate(parent), listener);
        }
    }

    /**
     * The casts need every holder above to be a CardBaseHolder and every item to be an
     * EpisodeItem; otherwise they throw ClassCastException.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, Object object) {
        ((CardBaseHolder) holder).bind((EpisodeItem) object);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}

package holders;

import android.view.View;

import androidx.leanback.widget.Presenter;

import app.bean.EpisodeItem;

/**
 * A video card of the home rows: its view, and how it shows a video.
 */
public abstract class CardBaseHolder extends Presenter.ViewHolder {
    public CardBaseHolder(View view) {
        super(view);
    }

    /**
     * Called for each item shown; a recycled view is bound again with the new item.
     */
    public abstract void bind(EpisodeItem item);
}

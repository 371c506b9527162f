package presenter;

import app.bean.EpisodeItem;

// The episodes row: a click plays the episode.
public class EpisodePresenter extends RowPresenter {
    public EpisodePresenter(EpisodeListener listener) {
        // Every item of this row must be an EpisodeItem, or the cast fails.
        super(item -> listener.onEpisodeClick((EpisodeItem) item));
    }

    public interface EpisodeListener {
        void onEpisodeClick(EpisodeItem episode);
    }
}

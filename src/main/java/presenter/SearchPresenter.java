package presenter;

import app.bean.VideoError;

// The error row of the player: a click on an error handles it.
public class SearchPresenter extends RowPresenter {
    public SearchPresenter(SearchListener listener) {
        super(item -> listener.onErrorClick((VideoError) item));
    }

    public interface SearchListener {
        void onErrorClick(VideoError error);
    }
}

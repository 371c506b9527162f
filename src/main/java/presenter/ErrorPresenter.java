package presenter;

import app.bean.VideoError;

// The error row of the player: a click on an error handles it.
public class ErrorPresenter extends RowPresenter {
    public ErrorPresenter(ErrorListener listener) {
        // Every item of this row must be a VideoError, or the cast fails.
        super(item -> listener.onErrorClick((VideoError) item));
    }

    public interface ErrorListener {
        void onErrorClick(VideoError error);
    }
}

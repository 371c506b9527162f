package presenter;

import app.bean.VideoPart;

// The parts row (the words of the title): a click searches the part.
public class PartPresenter extends RowPresenter {
    public PartPresenter(PartListener listener) {
        // Every item of this row must be a VideoPart, or the cast fails.
        super(item -> listener.onPartClick((VideoPart) item));
    }

    public interface PartListener {
        void onPartClick(VideoPart part);
    }
}

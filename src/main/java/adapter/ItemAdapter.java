package adapter;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.SinglePresenterSelector;

import app.bean.PlayItem;
import presenter.RowPresenter;

// The qualities of the playing episode; a click hands the quality to the listener.
public class ItemAdapter extends ArrayObjectAdapter {
    public final RowPresenter presenter;

    public ItemAdapter(OnItemListener listener) {
        // The presenter hands back a plain Object; the cast requires every row to be a PlayItem.
        presenter = new RowPresenter(item -> listener.onPlayerEvent((PlayItem) item));
        setPresenterSelector(new SinglePresenterSelector(presenter));
    }

    public interface OnItemListener {
        void onPlayerEvent(PlayItem event);
    }
}

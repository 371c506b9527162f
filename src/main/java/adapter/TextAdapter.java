package adapter;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.SinglePresenterSelector;

import presenter.RowPresenter;

// Words (the title's related words); a click hands the word to the listener.
public class TextAdapter extends ArrayObjectAdapter {
    public final RowPresenter presenter;

    public TextAdapter(OnItemListener listener) {
        presenter = new RowPresenter(item -> listener.onTextSubmit(item.toString()));
        setPresenterSelector(new SinglePresenterSelector(presenter));
    }

    public interface OnItemListener {
        void onTextSubmit(String text);
    }
}

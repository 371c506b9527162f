package presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.mianmiTV.yi.R;

/**
 * Presents the items of a row of the video screens as focusable texts. up and down are the views
 * the D-pad goes to from the row, onFocus and onKey extra listeners of its items; the item equal to
 * current shows activated, and a click hands the item to the listener.
 */
public class RowPresenter extends Presenter {
    /**
     * NO_ID leaves the D-pad to the default focus search.
     */
    public int up = View.NO_ID;
    public int down = View.NO_ID;
    public View.OnFocusChangeListener onFocus;
    public View.OnKeyListener onKey;
    public Object current;
    private final OnClickListener listener;

    public RowPresenter(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        TextView view = (TextView) holder.view;
        // The shown text is the item's toString.
        view.setText(item.toString());
        // A null current matches no item.
        view.setActivated(item.equals(current));
        view.setNextFocusUpId(up);
        view.setNextFocusDownId(down);
        // Set on every bind, null included, so a recycled view drops the listeners of its previous
        // item.
        view.setOnFocusChangeListener(onFocus);
        view.setOnKeyListener(onKey);
        // The lambda captures this bind's item, so a recycled view reports its new item.
        view.setOnClickListener(v -> listener.onClick(item));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }

    public interface OnClickListener {
        void onClick(Object item);
    }
}

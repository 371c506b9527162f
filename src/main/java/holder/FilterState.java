/*
 * Leanback presenter for one filter key's values. Each bound value shows its name, is drawn
 * activated when selected, and gets an ItemClickListener tagged 7 that holds this presenter and
 * the value. key and callback stay on the presenter so the click handler can reach them.
 */
package holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.listener.ItemClickListener;
import app.ui.binding.FilterItemBinding;
import model.FilterItem;

/**
 * Presents the values of one filter key; a click on a value goes to the row's callback.
 */
public final class FilterState extends Presenter {
    public interface Callback {
    }

    public final Callback callback;
    public final String key;

    public FilterState(Callback callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(FilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent).getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object object) {
        FilterItem item = (FilterItem) object;
        TextView label = (TextView) holder.view;
        label.setText(item.name);
        // The activated state shows which value is in use; it changes only on rebind, so a changed
        // selected flag stays invisible until then.
        label.setActivated(item.selected);
        holder.view.setOnClickListener(new ItemClickListener(this, item, 7));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}

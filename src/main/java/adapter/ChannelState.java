/*
 * Shows config records as word rows. Each row is labelled by the record's name, or by its address
 * when the name is null or empty. setSelected stores the chosen record and rebinds every row, so
 * the row holding that same object is drawn activated.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mianmiTV.yi.R;

import java.util.ArrayList;
import java.util.List;

import app.bean.SourceConfig;
import app.listener.ViewClickListener;

/**
 * The config records (name, else address); a click selects one through owner (the config menu),
 * and the selected one is shown activated.
 */
public final class ChannelState extends RecyclerView.Adapter<WordAdapter.Holder> {
    public final Object owner;
    public final List<SourceConfig> items = new ArrayList<>();
    public SourceConfig selected;

    public ChannelState(Object owner, List<SourceConfig> configs) {
        this.owner = owner;
        // Only the references are copied into this adapter's own list, so later adds or removes on
        // the caller's list do not show here.
        items.addAll(configs);
    }

    public void setSelected(SourceConfig config) {
        selected = config;
        // Rebinding the whole range clears the old row's mark and sets the new one; with no rows
        // the range is empty.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public WordAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WordAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_word, parent, false));
    }

    @Override
    public void onBindViewHolder(WordAdapter.Holder holder, int position) {
        SourceConfig item = items.get(position);
        String name = item.getName();
        holder.text.setText(name == null || name.isEmpty() ? item.getUrl() : name);
        // This is an identity check: only the very object passed to setSelected matches, not an
        // equal copy, and a null selection marks no row.
        holder.text.setActivated(item == selected);
        holder.text.setOnClickListener(new ViewClickListener(this, item, 1));
    }
}

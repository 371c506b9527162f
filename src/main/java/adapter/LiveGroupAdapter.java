/*
 * Shows live channel groups by name in item_live rows and hands a clicked group to
 * ItemClickListener together with this adapter and tag 6. The nested ViewHolder takes a TextView
 * and is also used by the channel list, so item_live must inflate a TextView root.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mianmiTV.yi.R;

import java.util.ArrayList;
import java.util.List;

import app.bean.Group;
import app.listener.ItemClickListener;

/**
 * The live screen's group list; a click shows the group's channels. owner is the screen the list
 * belongs to.
 */
public final class LiveGroupAdapter extends RecyclerView.Adapter<LiveGroupAdapter.ViewHolder> {
    public final Object owner;
    private final List<Group> items = new ArrayList<>();

    public LiveGroupAdapter(Object owner) {
        this.owner = owner;
    }

    /**
     * This holder keeps no fields of its own; binding casts itemView back to TextView.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(TextView view) {
            super(view);
        }
    }

    public void setItems(List<Group> groups) {
        items.clear();
        items.addAll(groups);
        // A full refresh is needed because the number of groups may change.
        notifyDataSetChanged();
    }

    public List<Group> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).getName());
        // The group is captured again on each bind, so a recycled row always carries its current
        // group.
        holder.itemView.setOnClickListener(new ItemClickListener(this, items.get(position), 6));
    }
}

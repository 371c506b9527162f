/*
 * Lists live channels as item_live text rows, reusing the group list's holder. setItems replaces
 * the channels and setSelected records the playing one, and both redraw every row. A row is
 * activated when its channel equals the selection, and Channel equality goes by name, so a
 * different object with the same name still matches.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mianmiTV.yi.R;

import java.util.ArrayList;
import java.util.List;

import app.bean.Channel;
import app.listener.ViewClickListener;

/**
 * The live screen's channel list; the channel playing is shown activated and a click plays one.
 * owner is the screen the list belongs to.
 */
public final class LiveChannelAdapter extends RecyclerView.Adapter<LiveGroupAdapter.ViewHolder> {
    public final Object owner;
    /**
     * getItems returns this list itself, so a caller that changes it must notify the adapter
     * afterwards.
     */
    private final List<Channel> items = new ArrayList<>();
    private Channel selected;

    public LiveChannelAdapter(Object owner) {
        this.owner = owner;
    }

    public void setItems(List<Channel> channels) {
        items.clear();
        items.addAll(channels);
        notifyDataSetChanged();
    }

    public List<Channel> getItems() {
        return items;
    }

    public void setSelected(Channel channel) {
        selected = channel;
        // A full redraw is used because the rows of the old and new selections are not tracked by
        // position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LiveGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveGroupAdapter.ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live, parent, false));
    }

    @Override
    public void onBindViewHolder(LiveGroupAdapter.ViewHolder holder, int position) {
        Channel channel = items.get(position);
        ((TextView) holder.itemView).setText(channel.getName());
        // equals is called on the bound channel, so a null selection never matches; the channel's
        // own name must not be null, because equals reads it.
        holder.itemView.setActivated(channel.equals(selected));
        // The click handler gets the adapter, the channel and tag 8.
        holder.itemView.setOnClickListener(new ViewClickListener(this, channel, 8));
    }
}

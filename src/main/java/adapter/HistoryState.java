/*
 * Binds watched-video records to item_vod cards, showing each name and a delete mark whose
 * visibility follows the editing flag. setItems replaces the whole list and redraws it, while
 * setDelete flips the mode and rebinds every card without touching the data. Each bind builds
 * fresh click and long-click handlers that carry this adapter, so they can see the current mode.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mianmiTV.yi.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.ViewClickListener;
import app.ui.actions.MenuLongClickListener;
import app.bean.VideoDetail;

/**
 * The history list. In delete mode (editing) each card shows its delete mark and a click removes
 * it; otherwise a click opens the video. owner is the screen that made it.
 */
public final class HistoryState extends RecyclerView.Adapter<HistoryState.Holder> {
    public final Object owner;
    public final List<VideoDetail> items = new ArrayList<>();
    public boolean editing;

    public HistoryState(Object owner) {
        this.owner = owner;
    }

    public void setItems(List<VideoDetail> list) {
        // Clearing before adding makes the list hold exactly the new records; a full refresh
        // follows because the count may change.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setDelete(boolean editing) {
        this.editing = editing;
        // Only the mark's visibility changes, so a range change over all rows is enough; an empty
        // list rebinds nothing.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoDetail item = items.get(position);
        holder.name.setText(item.getName());
        holder.delete.setVisibility(editing ? View.VISIBLE : View.GONE);
        // The click handler gets the adapter, the record and tag 2; the long-click handler gets
        // only the adapter and tag 4.
        holder.itemView.setOnClickListener(new ViewClickListener(this, item, 2));
        holder.itemView.setOnLongClickListener(new MenuLongClickListener(this, 4));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final View delete;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            // Both views are looked up once per holder, so item_vod must contain the name and
            // delete ids for binding to work.
            delete = view.findViewById(R.id.delete);
        }
    }
}

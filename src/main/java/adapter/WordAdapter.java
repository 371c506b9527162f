/*
 * Shows plain strings as item_word rows and sends a clicked word to ItemClickListener, with this
 * adapter and tag 10; owner is the search listener. Callers edit items directly and then call
 * refresh, which redraws every row. The nested Holder is shared by the other word-style lists.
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

import app.listener.ItemClickListener;

/**
 * A list of words; a click on one searches it through owner.
 */
public class WordAdapter extends RecyclerView.Adapter<WordAdapter.Holder> {
    public final KeywordAdapter.Listener owner;
    /**
     * This list is public and mutable, so any edit needs a following refresh to show.
     */
    public final List<String> items = new ArrayList<>();

    public WordAdapter(KeywordAdapter.Listener owner) {
        this.owner = owner;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_word, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(items.get(position));
        holder.text.setOnClickListener(new ItemClickListener(this, items.get(position), 10));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(View view) {
            super(view);
            // The item_word root must be a TextView, since the whole view is cast to one.
            text = (TextView) view;
        }
    }
}

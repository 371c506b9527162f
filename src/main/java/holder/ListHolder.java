/*
 * Leanback presenter that draws each EpisodeItem in the item_vod layout, filling only the name
 * view, and sets a ViewClickListener tagged 9 that holds this presenter and the item. Each bind
 * makes a new listener, which replaces the old one on a recycled view.
 */
package holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.mianmiTV.yi.R;

import app.bean.EpisodeItem;
import app.listener.ViewClickListener;

/**
 * Presents a list's videos by name; a click plays the video through owner.
 */
public final class ListHolder extends Presenter {
    public interface Owner {
        void play(EpisodeItem item);
    }

    public final Owner owner;

    public ListHolder(Owner owner) {
        this.owner = owner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object object) {
        // The row's objects must be EpisodeItem, or this cast throws.
        EpisodeItem item = (EpisodeItem) object;
        ((TextView) holder.view.findViewById(R.id.name)).setText(item.getName());
        holder.view.setOnClickListener(new ViewClickListener(this, item, 9));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}

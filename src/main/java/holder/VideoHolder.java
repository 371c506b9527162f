/*
 * Leanback presenter that draws each VideoInfo in the item_vod layout, filling only the name view,
 * and sets a ViewClickListener tagged 7 that holds this presenter and the item. Views are
 * recycled, so each bind replaces the previous click listener.
 */
package holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.mianmiTV.yi.R;

import app.listener.ViewClickListener;
import model.VideoInfo;

/**
 * Presents videos by name; a click opens the video through owner.
 */
public final class VideoHolder extends Presenter {
    public interface Owner {
        void open(VideoInfo item);
    }

    public final Owner owner;

    public VideoHolder(Owner owner) {
        this.owner = owner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated unattached, because the presenter framework adds the view to the row.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object object) {
        VideoInfo item = (VideoInfo) object;
        ((TextView) holder.view.findViewById(R.id.name)).setText(item.name);
        holder.view.setOnClickListener(new ViewClickListener(this, item, 7));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}

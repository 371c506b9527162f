package app.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.mianmiTV.yi.R;

import app.bean.EpisodeItem;

/**
 * A video card (its name); click and long click go to the listener.
 */
public final class VideoCardPresenter extends Presenter {
    public interface OnVideoClickListener {
        void onItemClick(EpisodeItem item);

        boolean onItemLongClick(EpisodeItem item);
    }

    public final OnVideoClickListener listener;

    public VideoCardPresenter(OnVideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object object) {
        EpisodeItem item = (EpisodeItem) object;
        ((TextView) holder.view.findViewById(R.id.name)).setText(item.getName());
        holder.view.setOnClickListener(view -> listener.onItemClick(item));
        holder.view.setOnLongClickListener(view -> listener.onItemLongClick(item));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}

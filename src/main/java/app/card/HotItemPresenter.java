package app.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.mianmiTV.yi.R;

import app.bean.EpisodeItem;
import app.bean.VideoDetail;
import app.ui.home.HomeConfigClickListener;
import app.ui.home.HomeFragment;
import app.util3.ImageLoader;

/**
 * A hot item card of the home: a home config's cover and title. A click opens what the config
 * names; focus on a card marks the hot items as selected.
 */
public final class HotItemPresenter extends Presenter {
    // A home that shows the history and hot items beside its rows (the grid home): what its
    // history and video cards open.
    public interface HotItemListener {
        void onHistoryPlay(EpisodeItem item);

        boolean onHistoryLongClick(EpisodeItem item);

        void onVodPlay(VideoDetail item);

        void onVodLongClick(VideoDetail item);

        boolean isSelectionMode();
    }

    public final HomeFragment owner;
    public boolean selected;

    public HotItemPresenter(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        Adm.DataBean.HomeConfigBean config = (Adm.DataBean.HomeConfigBean) item;
        ((TextView) holder.view.findViewById(R.id.title)).setText(config.getTitle());
        // For a null or empty cover no load is started, and the image view is left as it was.
        if (config.getCoverimage() != null && !config.getCoverimage().isEmpty()) {
            ImageLoader.load(config.getTitle(), config.getCoverimage(), holder.view.findViewById(R.id.image));
        }
        // The listeners are set on every bind, replacing those of the item the view showed before.
        holder.view.setOnClickListener(new HomeConfigClickListener(owner, config, 0));
        holder.view.setOnFocusChangeListener((View view, boolean hasFocus) -> {
            // Only gaining focus is reported; losing focus is not passed on from here.
            if (hasFocus) owner.setHotItemsFocused(true);
        });
    }

    /**
     * Nothing to release: the next bind replaces the listeners.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}

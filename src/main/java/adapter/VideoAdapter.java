package adapter;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.SinglePresenterSelector;

import app.bean.VideoItem;
import presenter.RowPresenter;

/**
 * The episodes of the detail screen's current source (item); a click selects the episode at its
 * position and hands the source to the listener.
 */
public class VideoAdapter extends ArrayObjectAdapter {
    public final RowPresenter presenter;
    public VideoItem item;
    public int position;

    public VideoAdapter(PlaylistListener listener) {
        presenter = new RowPresenter(episode -> {
            // indexOf compares identity, since EpisodeItem does not override equals; an episode
            // not in the current source gives -1.
            position = item.getEpisodes().indexOf(episode);
            item.select(position);
            // Redraws before telling the listener, so the new episode is already shown activated.
            refresh();
            listener.onItemClick(item);
        });
        setPresenterSelector(new SinglePresenterSelector(presenter));
    }

    // Shows the source's episodes with the selected one activated.
    public void refresh() {
        // With no source nothing is marked and the list empties.
        presenter.current = item == null ? null : item.getSelected();
        setItems(item == null ? java.util.Collections.emptyList() : item.getEpisodes(), null);
        notifyArrayItemRangeChanged(0, size());
    }

    public interface PlaylistListener {
        void onItemClick(VideoItem item);
    }
}

/*
 * Groups Video1Activity's playback callbacks in one object: playlist clicks, up/down buttons,
 * error clicks and the player's item-selected event all act on that activity's player, history and
 * views. Clicking a video loads its danmaku, restarts the player with the activity's parse
 * settings and passes the danmaku to the activity. Item selection filters the episode list against
 * the text in the grid's tag and appends the remaining episodes to the episode adapter. Down
 * lowers the opening mark and up raises playback speed, and both write into the shared history.
 */
package app.ui.actions;

import adapter.VideoAdapter;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;

import app.bean.EpisodeItem;
import app.bean.VideoError;
import app.bean.VideoItem;
import app.ui.binding.PanelBinding;
import app.util3.ToastUtil;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;

import danmu.DanmuLoader;
import listener.PlayerListener;
import presenter.ErrorPresenter;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class Video1Callbacks implements CustomUpDownView.UpListener, CustomUpDownView.DownListener, VideoAdapter.PlaylistListener, ErrorPresenter.ErrorListener, PlayerListener {
    public final Video1Activity activity;

    public Video1Callbacks(Video1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(VideoItem item) {
        Video1Activity activity = this.activity;
        try {
            // Danmaku are attached to the item before player.start, so the item handed to the
            // player already carries them. Any exception from loading or starting is shown as a
            // toast and printed instead of propagating.
            item.setDanmaku(DanmuLoader.Holder.INSTANCE.load(item));
            // The parse index is passed when the activity's parse has one; otherwise -1 is passed.
            activity.player.start(item, activity.useParse, activity.getParse().hasIndex() ? activity.getParse().getIndex().intValue() : -1);
            ((DanmakuView) activity.binding.danmaku).c();
            activity.loadDanmaku(item.getDanmaku());
        } catch (Exception e) {
            ToastUtil.show(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public final void onDown() {
        Video1Activity activity = this.activity;
        // Moves the opening mark back by 1000, clamped at 0: 3000 becomes 2000 and 500 becomes 0.
        activity.setOpening(Math.max(0L, activity.history.getOpening() - 1000L));
    }

    @Override
    public final void onUp() {
        Video1Activity activity = this.activity;
        ((PanelBinding) activity.binding.control).speed.setText(activity.player.addSpeed(0.1F));
        // The speed is read back from the player rather than computed here, so history stores the
        // value the player reports.
        activity.history.setSpeed(activity.player.getSpeed());
    }

    @Override
    public final void onErrorClick(VideoError error) {
        this.activity.handleError(error);
    }

    @Override
    public final void onItemSelected(Object object) {
        Video1Activity activity = this.activity;
        VideoItem item = (VideoItem) object;
        List<EpisodeItem> episodes = item.getEpisodes();
        Iterator<EpisodeItem> iterator = episodes.iterator();
        while (iterator.hasNext()) {
            EpisodeItem episode = iterator.next();
            boolean isCurrent = activity.getCurrentId().equals(episode.getId());
            boolean remove = false;
            // The current episode and any episode already played are kept; all others must pass
            // the name filter.
            if (!isCurrent && !activity.playedIds.contains(episode.getId())) {
                // The filter text is the grid's tag, or an empty string when the tag is null.
                String filter = Objects.toString(activity.getArrayGrid().getTag(), "");
                boolean exactMatch = activity.exactMatch;
                String name = episode.getName();
                // With exactMatch the name must equal the filter; otherwise containing it is
                // enough. An empty filter therefore keeps every episode in substring mode, but in
                // exact mode it keeps only episodes whose names are empty.
                remove = !(exactMatch ? name.equals(filter) : name.contains(filter));
            }
            if (remove) {
                iterator.remove();
            }
        }
        ArrayObjectAdapter episodeAdapter = activity.episodeAdapter;
        // Filtered episodes are appended after the adapter's existing rows rather than replacing
        // them.
        episodeAdapter.addAll(episodeAdapter.size(), episodes);
        ((HorizontalGridView) activity.binding.quick).setVisibility(0);
        // A scroll requested earlier runs now that the episodes are in the adapter.
        if (activity.pendingScroll) {
            activity.scrollToCurrent();
        }
        // The timeout task is cancelled only when some episodes passed the filter; an empty result
        // leaves it pending.
        if (!episodes.isEmpty()) {
            App.cancelCallback(activity.timeoutTask);
        }
    }
}

/*
 * Mode-dependent listener for Video1Activity's control panel and player, with episode and part
 * clicks forwarded to the activity. The up/down handlers pick their target by mode. Mode 0 lowers
 * the text size on down and raises it on up. Mode 1 lowers the ending mark on down and raises the
 * opening mark on up. Selecting a video item decides whether playback goes through a parser,
 * restarts the player, and refreshes the controls and VideoAdapter.
 */
package app.ui.actions;

import adapter.VideoAdapter;

import app.bean.EpisodeItem;
import app.bean.VideoItem;
import app.bean.VideoPart;
import app.ui.binding.PanelBinding;

import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;

import config.AppConfig;
import config.SiteConfig;
import listener.PlayerListener;
import presenter.EpisodePresenter;
import presenter.PartPresenter;

public final class Video1SelectListener implements CustomUpDownView.DownListener, CustomUpDownView.UpListener, EpisodePresenter.EpisodeListener, PartPresenter.PartListener, PlayerListener {
    public final int mode;

    public final Video1Activity activity;

    public Video1SelectListener(Video1Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onEpisodeClick(EpisodeItem episode) {
        Video1Activity activity = this.activity;
        // exactMatch is cleared before playing, so later episode filtering on this activity uses
        // substring matching.
        activity.exactMatch = false;
        activity.playEpisode(episode);
    }

    @Override
    public final void onDown() {
        switch (this.mode) {
            case 0: {
                Video1Activity activity = this.activity;
                // Text size drops by one with a floor of 14; a stored size below the floor, say
                // 10, becomes 14. The label, AppConfig and the activity all receive the same
                // value.
                int max = Math.max(AppConfig.getTextSize() - 1, 14);
                ((PanelBinding) activity.binding.control).textSize.setText(String.valueOf(max));
                AppConfig.putTextSize(max);
                activity.applyTextSize(max);
                break;
            }
            default: {
                Video1Activity activity = this.activity;
                // Modes other than 0 move the ending mark back by 1000, never below 0.
                activity.setEnding(Math.max(0L, activity.history.getEnding() - 1000L));
            }
        }
    }

    @Override
    public final void onUp() {
        switch (this.mode) {
            case 1: {
                Video1Activity activity = this.activity;
                // The opening mark rises by 1000 but is capped at half the player's duration. With
                // duration 60000 and opening 29500, the result is min(30000, 30500) = 30000.
                activity.setOpening(Math.min(activity.player.getDuration() / 2L, activity.history.getOpening() + 1000L));
                break;
            }
            default: {
                Video1Activity activity = this.activity;
                // Modes other than 1 raise the text size by one, capped at 48, so 48 stays 48.
                int min = Math.min(AppConfig.getTextSize() + 1, 48);
                ((PanelBinding) activity.binding.control).textSize.setText(String.valueOf(min));
                AppConfig.putTextSize(min);
                activity.applyTextSize(min);
            }
        }
    }

    @Override
    public final void onPartClick(VideoPart part) {
        this.activity.selectPart(part);
    }

    @Override
    public final void onItemSelected(Object object) {
        Video1Activity activity = this.activity;
        VideoItem item = (VideoItem) object;
        // The key is recorded and the item's selection is set from the adapter position before
        // player.start is called.
        activity.flagKey = item.getKey();
        item.select(activity.videoAdapter.position);
        int size = SiteConfig.Holder.INSTANCE.getParses().size();
        boolean useParse;
        // Parsing needs at least one configured parse. It is then used either when the item has no
        // parse URL and its key is in the site flags, or when its parse type is 1. With no parses
        // configured, useParse is false whatever the item says.
        if (size > 0
                && (item.getParseUrl().isEmpty() && SiteConfig.Holder.INSTANCE.getFlags().contains(item.getKey()) || item.getParseType().intValue() == 1)) {
            useParse = true;
        } else {
            useParse = false;
        }
        activity.useParse = useParse;
        activity.player.start(item, useParse, activity.getParse().hasIndex() ? activity.getParse().getIndex().intValue() : -1);
        ((CustomHorizontalGridView) ((PanelBinding) activity.binding.control).parse).setVisibility(activity.useParse ? 0 : 8);
        // The episode list is shown only when the item has more than one episode.
        activity.showEpisodes(item.getEpisodes().size() > 1);
        item.prepare();
        activity.updateControls();
        VideoAdapter videoAdapter = activity.videoAdapter;
        // The adapter takes the new item before refresh, so the redraw uses it.
        videoAdapter.item = item;
        videoAdapter.refresh();
    }
}

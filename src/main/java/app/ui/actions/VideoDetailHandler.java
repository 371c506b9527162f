/*
 * Fills the video detail screen when the detail data arrives, then serves the screen's key and
 * text callbacks. onChanged shows the first entry's details, starts a word-split request for its
 * name, and loads or creates the watch-history record. It then applies that record to the player
 * panel. The later control callbacks read and change that same history record, so they depend on
 * onChanged having set it first.
 */
package app.ui.actions;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import adapter.ItemAdapter;
import adapter.TextAdapter;
import app.bean.EpisodeItem;
import app.bean.PlayItem;
import app.bean.VideoDetail;
import app.bean.VideoItem;
import config.SiteConfig;
import app.ui.binding.PanelBinding;
import event.ErrorEvent;
import app.net.TextDownloader;
import config.AppConfig;
import app.util3.ImageLoader;
import app.util3.ToastUtil;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;
import com.mianmiTV.yi.R;

import java.net.URLEncoder;
import java.util.Objects;

/**
 * One object serves as the data observer, the up/down key listener and both adapter item listeners
 * for the screen.
 */
public final class VideoDetailHandler implements androidx.lifecycle.Observer<Object>, CustomUpDownView.DownListener, CustomUpDownView.UpListener, ItemAdapter.OnItemListener, TextAdapter.OnItemListener {
    public final Video1Activity activity;

    public VideoDetailHandler(Video1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerEvent(PlayItem event) {
        activity.onPlayItem(event);
    }

    @Override
    public void onChanged(Object object) {
        // The observed value is assumed to be a VideoItem. An empty list shows the empty state,
        // and its message toast still appears at the end.
        VideoItem item = (VideoItem) object;
        int min;
        if (item.getList().isEmpty()) {
            activity.setEmpty(item.hasMessage());
        } else {
            // Only the first entry is shown. The intent's "pic" extra, or "" when absent, is
            // passed as the picture default for the video frame's tag.
            EpisodeItem episodeItem = (EpisodeItem) item.getList().get(0);
            ((ProgressLayout) activity.binding.infoLayout).setState(1);
            /* 剧照 */
            ((FrameLayout) activity.binding.video).setTag(episodeItem.getPicOrDefault(Objects.toString(activity.getIntent().getStringExtra("pic"), "")));
            activity.binding.name.setText(episodeItem.getDisplayName(activity.getName()));
            {
                activity.setText(activity.binding.text8, 0, episodeItem.getRemarks());
                activity.setText(activity.binding.text11, R.string.detail_year, episodeItem.getYear());
                activity.setText(activity.binding.text1, R.string.detail_area, episodeItem.getArea());
                activity.setText(activity.binding.text10, R.string.detail_type, episodeItem.getTypeName());
                activity.linkType(activity.binding.text10, episodeItem);
                activity.setText(activity.binding.text9, R.string.detail_site, activity.getSite().getName());
                activity.setText(activity.binding.titleText, R.string.detail_actor, Html.fromHtml(episodeItem.getActor()).toString());
                String htmlTag = "";
                try {
                    // Newlines, <p>, <br> and all whitespace are stripped before the separator
                    // split. For example, "简介:一个故事" yields "一个故事".
                    String text = episodeItem.getContent().replaceAll("\n", "")
                            .replaceAll("<p>", "").replaceAll("<br>", "")
                            .replaceAll("\\s+", "");
                    if (!text.isEmpty()) {
                        Log.d("TAG", "getTextContent: " + text);
                        // keep only the part after the first label separator
                        if (text.contains("&gt;"))
                            htmlTag = text.split("&gt;")[1];
                        else if (text.contains(":"))
                            htmlTag = text.split(":")[1];
                        else if (text.contains("：")) {
                            htmlTag = text.split("：")[1];
                        } else {
                            htmlTag = text.trim();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a text ending in its separator so that split has no
                    // second part, shows 未知 instead.
                    e.printStackTrace();
                    htmlTag = "未知";
                }
                activity.setText(activity.binding.text2, R.string.detail_content, Html.fromHtml(htmlTag).toString());
            }
            activity.setText(activity.binding.text4, R.string.detail_director, Html.fromHtml(episodeItem.getDirector()).toString());
            // Source flags are appended after any already in the adapter.
            activity.flagAdapter.addAll(activity.flagAdapter.size(), episodeItem.getFlags());
            /* fix layout */
            TextView content = activity.binding.text2;
            // The synopsis gets one line plus one for each visible actor and director row. With
            // both rows visible it gets 3 lines.
            min = 1;
            if (activity.isVisible(activity.binding.titleText)) {
                min++;
            }
            if (activity.isVisible(activity.binding.text4)) {
                min++;
            }
            content.setMaxLines(min);
            /* 焦点 */
            ((FrameLayout) activity.binding.video).requestFocus();
            ImageLoader.load(episodeItem.getPic(), new Video1ArtworkCallback(activity));
            /* 搜索词条 */
            String keyword = episodeItem.getName();
            // The word-split URL comes from the stored "words_api" setting, or the built-in
            // default. The trimmed, URL-encoded title is appended, and the reply goes to
            // SearchWordsCallback.
            String url = config.ConfigStore.getString("words_api", "https://api.yesapi.cn/?service=App.Scws.GetWords&app_key=YOUR_APP_KEY&text=") + URLEncoder.encode(keyword.trim());
            TextDownloader.newCall(url).enqueue(new SearchWordsCallback(activity, keyword));
            /* history */
            App.cancelCallback(activity.delayedTask);
            // A saved record for this key is reused. Otherwise a new one is seeded from the
            // entry's picture, name and flags, the current site cid and the global speed.
            VideoDetail history = VideoDetail.find(activity.getKey());
            activity.history = history;
            if (history == null) {
                history = new VideoDetail();
                history.setKey(activity.getKey());
                history.setCid(SiteConfig.getCid());
                history.setVodPic(episodeItem.getPic());
                history.setVodName(episodeItem.getName());
                history.setFlags(episodeItem.getFlags());
                history.setSpeed(AppConfig.getSpeed());
            }
            activity.history = history;
            /* 初始配置 */
            if (!TextUtils.isEmpty(activity.getFlag())) {
                activity.history.setFlag(activity.getFlag());
            }
            // With history reset enabled, the record's saved progress is cleared.
            if (AppConfig.isResetHistory() && activity.history.getKey().equals(activity.getKey())) {
                activity.history.reset();
            }
            /* 片头 */
            ((PanelBinding) activity.binding.control).opening.setText(activity.history.getOpening() == 0 ? activity.getString(R.string.play_op) : activity.player.formatTime(activity.history.getOpening()));
            /* 片尾 */
            ((PanelBinding) activity.binding.control).ending.setText(activity.history.getEnding() == 0 ? activity.getString(R.string.play_ed) : activity.player.formatTime(activity.history.getEnding()));
            /* 倍速 */
            ((PanelBinding) activity.binding.control).speed.setText(activity.player.setSpeed(activity.history.getSpeed()));
            /* 解码 */
            activity.player.setDecode(activity.history != null && activity.history.getPlayer() != -1 ? activity.history.getPlayer() : activity.getSite().getPlayerType() != -1 ? activity.getSite().getPlayerType() : AppConfig.getDecode());
            /* 排序 */
            activity.setOrder(activity.getOrder());
            // Controls are refreshed only after the opening and ending labels (0 shows the default
            // text), the speed and the decoder are applied above. The decoder is chosen as the
            // history's player, else the site's player type, else the global setting; -1 means
            // unset.
            activity.updateControls();
            activity.updateKeep();
            boolean isEmpty = episodeItem.getFlags().isEmpty();
            ((CustomHorizontalGridView) activity.binding.flagGrid).setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            // With no source flags the row is hidden and onErrorEvent is called; otherwise the
            // saved flag is selected and a reversed order is reapplied.
            if (isEmpty) activity.onErrorEvent(new ErrorEvent(ErrorEvent.FLAG, 0));
            else {
                activity.selectFlag(activity.history.getFlag());
                if (activity.history.isReversed()) activity.reverseEpisode(true);
            }
            /* 记录当前 */
            activity.updateHistory();
        }
        // The item's message is toasted whether or not any entry came back.
        ToastUtil.show(item.getMessage());
    }

    @Override
    public void onDown() {
        // Each down press moves the opening mark 1000 later, capped at half the duration. With
        // duration 60000 and opening 29500, the result is 30000, not 30500.
        activity.setOpening(Math.min(activity.history.getOpening() + 1000, activity.player.getDuration() / 2));
    }

    @Override
    public void onUp() {
        ((PanelBinding) activity.binding.control).speed.setText(activity.player.addSpeed(0.1f));
        activity.history.setSpeed(activity.player.getSpeed());
    }

    @Override
    public void onTextSubmit(String style) {
        // A submitted word from the adapter starts a search, with false passed as the second
        // argument.
        activity.searchWord(style, false);
    }
}

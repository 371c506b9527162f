/*
 * Plays either a direct address or a site's video, and sends site videos to the detail screen when
 * the original player UI is set. initViews wires one RowPresenter and adapter per row, then either
 * starts the address at once or calls reload, whose worker download comes back through setDetail.
 * setDetail fills the text rows, swaps in any saved record as history, picks the source and
 * episode to resume and asks the word service for related words. Every start goes through play,
 * which keeps the player paused while hasAccess is false. onPause saves the position on a worker,
 * and onDestroy cancels the posted tasks and releases the player.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.mianmiTV.yi.R;

import java.net.URLEncoder;
import java.util.List;

import app.bean.EpisodeItem;
import app.bean.Keep;
import app.bean.Site;
import app.bean.VideoDetail;
import app.bean.VideoItem;
import app.net.TextDownloader;
import app.ui.actions.ObjectTouchListener;
import app.ui.actions.PlayerLongClickListener;
import app.ui.actions.SearchHistoryCallback;
import app.ui.actions.VideoActionRunnable;
import app.ui.actions.VideoArtworkCallback;
import app.ui.actions.VideoCleanRunnable;
import app.ui.actions.VideoControlClick;
import app.ui.actions.VideoControlClickListener;
import app.ui.actions.VideoLongClickListener;
import app.ui.actions.VideoPlayerClickListener;
import app.ui.actions.VideoRunnable;
import app.ui.binding.PlayerControlsBinding;
import app.ui.dialog.InfoDialog;
import app.ui.player.PlayerGesture;
import app.ui.player.Players;
import app.util3.DimenUtils;
import app.util3.ImageLoader;
import app.task.DispatchRunnable;
import app.util3.ToastUtil;
import base.BaseActivity;
import config.AppConfig;
import config.ConfigStore;
import config.SiteConfig;
import danmaku.DanmakuLoader;
import danmu.DanmuLoader;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import presenter.RowPresenter;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;

/**
 * The video screen: a site's video (extras key, id, name, pic) or a direct address (url), its
 * details, sources and episodes, and the player with its controls.
 */
public class VideoActivity extends BaseActivity implements Player.Listener, PlayerGesture.Listener {
    // Read by the kind-switch classes beside their casts.
    public static final int CODE = 1001;
    public static final int DEFAULT_VALUE = 0;

    public PlayerControlsBinding binding;
    public Players player;
    public Controller controller;
    public VideoDetail history;
    public PlayerGesture gesture;
    public ArrayObjectAdapter flagAdapter;
    public ArrayObjectAdapter episodeAdapter;
    public ArrayObjectAdapter qualityAdapter;
    public ArrayObjectAdapter arrayAdapter;
    public ArrayObjectAdapter partAdapter;
    public ArrayObjectAdapter quickAdapter;
    public RowPresenter flagPresenter;
    public RowPresenter episodePresenter;
    public RowPresenter qualityPresenter;
    public RowPresenter arrayPresenter;
    public RowPresenter partPresenter;
    public RowPresenter parsePresenter;
    public RowPresenter quickPresenter;
    public boolean focusPending;
    /**
     * Read by play, restartPlay and onDoubleTap; while it is false, starts are held paused.
     */
    public boolean hasAccess;
    public AdmUser admUser;
    /**
     * Read by refreshUser; null counts as no VIP.
     */
    public AdmUser.DataBean.UserinfoBean userInfo;
    public String danmakuSource;
    public DanmakuContext danmakuContext = DanmakuContext.create();
    public final Runnable reloadTask = new VideoActionRunnable(this, 0);
    public final Runnable focusTask = new VideoRunnable(this, 0);
    public final Runnable danmakuTask = new VideoRunnable(this, 1);
    public final Runnable hintTask = new VideoActionRunnable(this, 3);
    /**
     * The first entry of the detail answer; it stays null for a direct address.
     */
    private EpisodeItem vod;
    /**
     * The source whose episodes are shown. playEpisode, playNext and playPrev do nothing without
     * it.
     */
    private VideoItem flag;
    /**
     * Set only by setFullscreen. It decides whether dispatchKeyEvent takes the D-pad.
     */
    private boolean fullscreen;

    // A video of the site the home shows.
    public static void start(Activity activity, String id, String name, String pic) {
        start(activity, SiteConfig.Holder.INSTANCE.getCurrent().getKey(), id, name, pic, null);
    }

    // From a history or keep record, whose key is the site key and the id joined by "@@@".
    public static void start(Activity activity, String id, String name, String pic, String key) {
        // Only the site part of the record key is used: for example, a@@@42 opens site a, and the
        // id comes from the id argument.
        start(activity, key.split("@@@")[0], id, name, pic, null);
    }

    public static void start(Activity activity, String key, String id, String name, String pic, String mark, boolean collect, boolean change, boolean cast) {
        // mark, collect, change and cast are not passed on.
        start(activity, key, id, name, pic, null);
    }

    public static void startWithCover(Activity activity, String key, String id, String name, String pic) {
        start(activity, key, id, name, pic, null);
    }

    // A direct address, with its title and remark.
    public static void launch(Activity activity, String title, String url, String pic, String remark) {
        // The address doubles as the id, and the empty key means no site.
        start(activity, "", url, title, pic, url);
    }

    public static void start(Activity activity, String url, boolean cast) {
        // An empty address opens nothing; otherwise the address is also the id and the title.
        if (!TextUtils.isEmpty(url)) start(activity, "", url, url, "", url);
    }

    // A site's video opens in the screen of the player UI chosen on the theme screen: the detail
    // screen (Video1Activity) for the original UI (0), this one for the transparent UI (1). A direct
    // address plays here.
    public static void start(Activity activity, String key, String id, String name, String pic, String url) {
        // Only a site video with the original UI is sent on; a direct address always plays here,
        // whatever the UI.
        if (AppConfig.getPlayerUi() == 0 && TextUtils.isEmpty(url)) {
            Video1Activity.start(activity, key, id, name, pic, "");
            return;
        }
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("pic", pic);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    // The related words of the title, in the quick row.
    public static void showList(VideoActivity activity, List<String> words) {
        // The words replace the row's items, and the row hides when there are none.
        activity.quickAdapter.setItems(words, null);
        activity.setVisible(activity.binding.quick, activity.quickAdapter);
        App.postToMain(activity.focusTask);
    }

    // Clicks that have no handler of their own show the controls.
    public static void onViewClick(VideoActivity activity, View view) {
        activity.showControl();
    }

    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    // The record key: the site key and the video id joined by "@@@".
    public String getKey() {
        return extra("key") + "@@@" + extra("id");
    }

    public String getName() {
        return extra("name");
    }

    public Site getSite() {
        Site site = SiteConfig.Holder.INSTANCE.getSite(extra("key"));
        return site == null ? new Site() : site;
    }

    @Override
    public ViewBinding getBinding() {
        return binding = PlayerControlsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        player = new Players(this, this);
        // Both player views are handed over; togglePlayer hands them over again after a switch.
        player.init(binding.ijk, binding.exo);
        controller = new Controller();
        gesture = new PlayerGesture(this, this);
        flagPresenter = new RowPresenter(item -> setFlag((VideoItem) item));
        episodePresenter = new RowPresenter(item -> playEpisode((EpisodeItem) item));
        // A quality item's text is played as the address.
        qualityPresenter = new RowPresenter(item -> play(item.toString()));
        arrayPresenter = new RowPresenter(item -> selectArray((String) item));
        partPresenter = new RowPresenter(item -> playEpisode((EpisodeItem) item));
        // Choosing a parse restarts the current address.
        parsePresenter = new RowPresenter(item -> restartPlay());
        // A quick-row word is only shown as a toast.
        quickPresenter = new RowPresenter(item -> ToastUtil.show(item.toString()));
        flagAdapter = setAdapter(binding.flag, flagPresenter);
        episodeAdapter = setAdapter(binding.episode, episodePresenter);
        qualityAdapter = setAdapter(binding.quality, qualityPresenter);
        arrayAdapter = setAdapter(binding.array, arrayPresenter);
        partAdapter = setAdapter(binding.part, partPresenter);
        quickAdapter = setAdapter(binding.quick, quickPresenter);
        setAdapter(binding.control.parse, parsePresenter);
        binding.name.setText(getName());
        binding.widget.poster.setTag(extra("pic"));
        // A default record; setDetail swaps in the saved one once the detail arrives.
        history = new VideoDetail();
        history.setKey(getKey());
        history.setSpeed(AppConfig.getSpeed());
        refreshControl();
        checkKeep();
        binding.control.danmu.setActivated(AppConfig.isDanmu());
        App.postToMain(new VideoRunnable(this, 2));
        // With a url extra, the address plays at once and no detail is loaded. Otherwise the
        // detail is fetched without clearing the rows.
        if (!extra("url").isEmpty()) {
            binding.progress.setState(1);
            ImageLoader.load(extra("pic"), new VideoArtworkCallback(this));
            play(extra("url"));
        } else {
            reload(false);
        }
    }

    @Override
    public void setListeners() {
        binding.control.danmu.setOnClickListener(new VideoControlClick(this, 0));
        // A click on the player (the centre key) makes it full screen, where the keys seek and pause.
        binding.video.setOnClickListener(v -> setFullscreen(true));
        // A touch on the player shows the controls, then goes to the gesture handler.
        binding.video.setOnTouchListener(new ObjectTouchListener(this, 2));
        binding.control.speed.setOnClickListener(new VideoControlClick(this, 2));
        binding.control.keep.setOnClickListener(new VideoControlClick(this, 4));
        binding.name.setOnClickListener(new VideoControlClick(this, 5));
        binding.info.setOnClickListener(new VideoControlClickListener(this, 0));
        binding.control.next.setOnClickListener(new VideoControlClickListener(this, 1));
        binding.control.reset.setOnClickListener(new VideoControlClickListener(this, 2));
        binding.control.ending.setOnClickListener(new VideoControlClickListener(this, 3));
        binding.hint.setOnClickListener(new VideoControlClickListener(this, 4));
        binding.control.toggle.setOnClickListener(new VideoPlayerClickListener(this, 0));
        binding.control.episodes.setOnClickListener(new VideoPlayerClickListener(this, 1));
        binding.control.scale.setOnClickListener(new VideoPlayerClickListener(this, 2));
        binding.control.decode.setOnClickListener(new VideoPlayerClickListener(this, 3));
        binding.control.opening.setOnClickListener(new VideoPlayerClickListener(this, 4));
        binding.control.prev.setOnClickListener(v -> playPrev());
        binding.control.player.setOnClickListener(v -> togglePlayer());
        binding.control.speed.setOnLongClickListener(new VideoLongClickListener(this, 0));
        binding.control.opening.setOnLongClickListener(new VideoLongClickListener(this, 1));
        binding.control.reset.setOnLongClickListener(new PlayerLongClickListener(this, 1));
    }

    /**
     * Each grid gets its own adapter through a bridge. The adapter is returned so the row can be
     * filled later.
     */
    private ArrayObjectAdapter setAdapter(HorizontalGridView view, RowPresenter presenter) {
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenter);
        view.setAdapter(new ItemBridgeAdapter(adapter));
        return adapter;
    }

    // Loads the video's details from its site (api?ac=detail&ids=id) on a worker.
    public void reload(boolean refresh) {
        // A refresh empties the source and episode rows before the new answer fills them.
        if (refresh) {
            flagAdapter.clear();
            episodeAdapter.clear();
        }
        binding.progress.setState(2);
        binding.widget.poster.setVisibility(View.VISIBLE);
        Glide.with(this).load(extra("pic")).into(binding.widget.poster);
        ImageLoader.load(extra("pic"), new VideoArtworkCallback(this));
        String api = getSite().api;
        // An api that already holds a query gets &, otherwise ?. For example, api?t=1 becomes
        // api?t=1&ac=detail&ids=42.
        String url = api + (api.contains("?") ? "&" : "?") + "ac=detail&ids=" + extra("id");
        App.runOnWorker(() -> {
            String json = TextDownloader.download(url);
            VideoItem result = VideoItem.objectFrom(json);
            // The parsed answer goes back to the main thread, where setDetail touches the views.
            App.postToMain(() -> setDetail(result));
        });
    }

    private void setDetail(VideoItem result) {
        // The download can finish after the screen has closed; the answer is then dropped.
        if (isDestroyed()) return;
        // An empty list shows the answer's own message, or the empty text.
        if (result.getList().isEmpty()) {
            binding.progress.setState(3);
            showMessage(result.hasMessage() ? result.getMessage() : getString(R.string.empty));
            return;
        }
        binding.progress.setState(1);
        vod = result.getList().get(0);
        binding.name.setText(vod.getDisplayName(getName()));
        binding.text7.setText(vod.getRemarks());
        setText(binding.text10, R.string.detail_year, vod.getYear());
        setText(binding.subtitleText, R.string.detail_area, vod.getArea());
        setText(binding.text9, R.string.detail_type, vod.getTypeName());
        setText(binding.text8, R.string.detail_site, getSite().getName());
        setText(binding.titleText, R.string.detail_actor, vod.getActor());
        setText(binding.text3, R.string.detail_director, vod.getDirector());
        // HTML in the description is turned into plain text and trimmed before use.
        String content = Html.fromHtml(vod.getContent()).toString().trim();
        setText(binding.text1, R.string.detail_content, content);
        binding.info.setText(getString(R.string.detail_content, content));
        // The detail's own picture, when given, replaces the one from the extras as poster and
        // artwork.
        if (!vod.getPic().isEmpty()) {
            binding.widget.poster.setTag(vod.getPic());
            ImageLoader.load(vod.getPic(), new VideoArtworkCallback(this));
        }
        VideoDetail saved = VideoDetail.find(getKey());
        // A saved record replaces the default, so its flag, url, position, opening, ending and
        // speed are resumed.
        if (saved != null) history = saved;
        history.setCid(SiteConfig.getCid());
        history.setVodName(vod.getDisplayName(getName()));
        // The poster tag holds the picture last chosen, from the extras or the detail.
        history.setVodPic(binding.widget.poster.getTag().toString());
        setOpening(history.getOpening());
        setEnding(history.getEnding());
        binding.control.speed.setText(player.setSpeed(history.getSpeed()));
        flagAdapter.setItems(vod.getFlags(), null);
        setVisible(binding.flag, flagAdapter);
        VideoItem selected = vod.getFlags().isEmpty() ? null : vod.getFlags().get(0);
        // The first source is the default. The loop has no break, so the last source whose key
        // matches the saved flag wins.
        for (VideoItem item : vod.getFlags()) if (item.getKey().equals(history.getFlag())) selected = item;
        if (selected != null) setFlag(selected);
        // The related words of the title from the word service (the words_api setting), shown by
        // SearchHistoryCallback in the quick row.
        String url = ConfigStore.getString("words_api", "https://api.yesapi.cn/?service=App.Scws.GetWords&app_key=YOUR_APP_KEY&text=") + URLEncoder.encode(vod.getName().trim());
        // The name is trimmed, URL-encoded and appended to the configured service address. The
        // answer comes back asynchronously.
        TextDownloader.newCall(url).enqueue(new SearchHistoryCallback(this, vod.getName()));
        App.postToMain(focusTask);
    }

    private void setText(TextView view, int resId, String text) {
        view.setText(getString(resId, text));
        view.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // Shows a source's episodes and plays the saved one, or the first.
    public void setFlag(VideoItem item) {
        flag = item;
        flagPresenter.current = item;
        // Every source row is redrawn so the highlight follows current.
        flagAdapter.notifyArrayItemRangeChanged(0, flagAdapter.size());
        history.setFlag(item.getKey());
        episodeAdapter.setItems(item.getEpisodes(), null);
        setVisible(binding.episode, episodeAdapter);
        EpisodeItem episode = item.getEpisodes().isEmpty() ? null : item.getEpisodes().get(0);
        // The same rule as for sources applies: the first episode by default, and the last one
        // whose url matches the saved url wins. With no episodes, nothing plays.
        for (EpisodeItem each : item.getEpisodes()) if (each.getUrl().equals(history.getUrl())) episode = each;
        if (episode != null) playEpisode(episode);
    }

    private void selectArray(String range) {
        // A range such as 11-20 selects index 10. A start of 0 would give -1, so it is clamped to
        // 0. A range that does not start with a number throws.
        int start = Integer.parseInt(range.split("-")[0]) - 1;
        binding.episode.setSelectedPosition(Math.max(0, start));
    }

    public void playEpisode(EpisodeItem episode) {
        if (flag == null) return;
        // Resuming is decided before the record's url is replaced, so only the episode last played
        // keeps its saved position.
        boolean resume = episode.getUrl().equals(history.getUrl());
        flag.select(flag.getEpisodes().indexOf(episode));
        episodePresenter.current = episode;
        episodeAdapter.notifyArrayItemRangeChanged(0, episodeAdapter.size());
        history.setUrl(episode.getUrl());
        binding.hint.setVisibility(View.GONE);
        play(episode.getUrl());
        loadDanmaku(DanmuLoader.Holder.INSTANCE.load(episode));
        long position = resume ? history.getPosition() : 0;
        // Playback starts at the later of the resume position and the opening. For example,
        // position 0 with opening 90000 seeks to 90000, and 0 for both does not seek at all.
        if (Math.max(position, history.getOpening()) > 0) player.seekTo(Math.max(position, history.getOpening()));
    }

    // The danmaku of what plays (an address or a file; "" for none) with the danmaku settings:
    // read and parsed on a worker, then shown (or the view hidden when there is none) by DispatchRunnable 21
    // and moved to the player's position (danmakuTask).
    public void loadDanmaku(String source) {
        DanmuLoader.Holder.INSTANCE.setup(danmakuContext);
        danmakuSource = source == null || source.isEmpty() ? null : source;
        if (danmakuSource == null) return;
        App.runOnWorker(() -> {
            App.postToMain(new DispatchRunnable(this, new DanmakuLoader(source), 21));
            App.postToMain(danmakuTask);
        });
    }

    public void playNext() {
        // With 10 episodes at position 9, 9 + 1 >= 10, and the hint says there is no next.
        if (flag == null || flag.getPosition() + 1 >= flag.getEpisodes().size()) {
            showMessage(getString(R.string.play_no_next));
            return;
        }
        playEpisode(flag.getEpisodes().get(flag.getPosition() + 1));
    }

    public void playPrev() {
        // Position 0, or no source, shows that there is no previous episode.
        if (flag == null || flag.getPosition() == 0) {
            showMessage(getString(R.string.play_no_prev));
            return;
        }
        playEpisode(flag.getEpisodes().get(flag.getPosition() - 1));
    }

    public void setOpening(long opening) {
        history.setOpening(opening);
        // An opening of 0 keeps the plain label; any other value shows as a time.
        binding.control.opening.setText(opening == 0 ? getString(R.string.play_op) : player.formatTime(opening));
    }

    public void setEnding(long ending) {
        history.setEnding(ending);
        binding.control.ending.setText(ending == 0 ? getString(R.string.play_ed) : player.formatTime(ending));
    }

    public int getScale() {
        return history.getScale();
    }

    // The scale index is the PlayerView's resize mode (fit, fixed width, fixed height, fill, zoom).
    public void setScale(int scale) {
        binding.exo.setResizeMode(scale);
        // The scale also indexes the label array, so it must be a valid index of it.
        binding.control.scale.setText(DimenUtils.getStringArray(R.array.select_scale)[scale]);
    }

    public void updateDecode() {
        binding.control.decode.setText(DimenUtils.getStringArray(R.array.select_decode)[player.getDecode()]);
    }

    public void refreshControl() {
        updateDecode();
        setScale(getScale());
        binding.control.speed.setText(player.getSpeedText());
        binding.control.player.setText(DimenUtils.getStringArray(R.array.select_player)[player.getPlayer()]);
        // Each label is picked from a string array by index, so each index must be within its
        // array.
        binding.control.reset.setText(DimenUtils.getStringArray(R.array.select_reset)[AppConfig.getReset()]);
        setOpening(history.getOpening());
        setEnding(history.getEnding());
    }

    private void togglePlayer() {
        player.togglePlayer();
        // The views are handed to the player again after the switch, then every label is
        // refreshed.
        player.init(binding.ijk, binding.exo);
        refreshControl();
    }

    public void restartPlay() {
        player.restart();
        // A restart is held paused without access, just like a first start.
        holdWithoutAccess();
    }

    // Plays url; without access it is only made ready, paused.
    private void play(String url) {
        player.start(url, null);
        holdWithoutAccess();
    }

    // Without access (VIP users only, VideoUserCallback) playback stays paused; refreshUser plays
    // once the user is a VIP.
    private void holdWithoutAccess() {
        if (!hasAccess) player.pause();
    }

    // Plays the address again.
    public void onReset() {
        restartPlay();
    }

    // Refreshes the whole video (clearing the poster, then loading the details again), or only
    // plays the address again.
    public void onReset(boolean refresh) {
        // A refresh is posted to run after the current event.
        if (refresh) App.postToMain(new VideoCleanRunnable(this, 0));
        else onReset();
    }

    public void updateProgress() {
        // A negative duration shows as 0.
        binding.hint.setText(player.formatTime(player.getPosition()) + " / " + player.formatTime(Math.max(0, player.getDuration())));
        binding.hint.setVisibility(View.VISIBLE);
    }

    public void showMessage(String text) {
        binding.hint.setText(text);
        binding.hint.setVisibility(View.VISIBLE);
        // The earlier hintTask is dropped, so each message gets its own full 3000 ms before
        // hintTask runs.
        App.cancelCallback(hintTask);
        App.postToMainDelayed(hintTask, 3000);
    }

    public void showSpeed() {
        showMessage(player.getSpeedText());
    }

    public void showInfo() {
        InfoDialog.show(this, binding.text1.getText());
    }

    // Applies the user's access: a VIP user plays, any other user's playback stops.
    public void refreshUser() {
        // A null user counts as not VIP.
        if (userInfo != null && userInfo.getVip() > 0) {
            player.play();
        } else {
            player.pause();
            showMessage(getString(R.string.video_vip));
        }
    }

    public void checkKeep() {
        binding.control.keep.setActivated(Keep.find(getKey()) != null);
    }

    public boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public void setVisible(View view, ArrayObjectAdapter adapter) {
        view.setVisibility(adapter.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public View getFlag() {
        return binding.flag;
    }

    public IjkVideoView getPlayerView() {
        return binding.ijk;
    }

    // The rows the D-pad steps through: 0 parts, 1 qualities, 2 sources (episode mode 0),
    // 3 episodes, 4 sources (mode 1), 5 parses, 6 the quick row.
    private View row(int index) {
        switch (index) {
            case 0: return binding.part;
            case 1: return binding.quality;
            // Mode 0 puts the sources above the episodes, and any other mode puts them below. The
            // unused slot returns null and is skipped.
            case 2: return AppConfig.getEpisodeMode() == 0 ? binding.flag : null;
            case 3: return binding.episode;
            case 4: return AppConfig.getEpisodeMode() == 0 ? null : binding.flag;
            case 5: return binding.control.parse;
            default: return binding.quick;
        }
    }

    public int getNextDownId(int index) {
        // Returns the next visible row below. For example, from qualities (1) in mode 1, slot 2 is
        // null, so episodes (3) comes next if shown. Past the quick row it gives NO_ID.
        for (int i = index + 1; i <= 6; i++) if (row(i) != null && isVisible(row(i))) return row(i).getId();
        return View.NO_ID;
    }

    public int getNextUpId(int index) {
        for (int i = index - 1; i >= 0; i--) if (row(i) != null && isVisible(row(i))) return row(i).getId();
        // With no visible row above, up goes to the player.
        return binding.video.getId();
    }

    public void hideBackground() {
        binding.widget.background.setVisibility(View.GONE);
    }

    public void hideCover() {
        binding.widget.poster.setVisibility(View.GONE);
    }

    // The poster covers the player until it plays.
    public void checkArtwork() {
        if (player.isPlaying()) hideCover();
    }

    public void showControl() {
        binding.control.getRoot().setVisibility(View.VISIBLE);
        binding.control.next.requestFocus();
    }

    public void hideControl() {
        binding.control.getRoot().setVisibility(View.GONE);
    }

    public void showPanel(boolean focus) {
        binding.progress.setVisibility(View.VISIBLE);
        // Focus goes to the episodes when they show, else to the sources.
        if (focus) (isVisible(binding.episode) ? binding.episode : binding.flag).requestFocus();
    }

    public void showEpisodes() {
        setVisible(binding.episode, episodeAdapter);
        binding.episode.requestFocus();
    }

    public void onUserTouch() {
        // Touches, and up or down in full screen, show the controls only when they are hidden.
        if (!controller.isShowing()) showControl();
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        ViewGroup.LayoutParams params = binding.video.getLayoutParams();
        params.width = fullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : getResources().getDimensionPixelSize(R.dimen.video_width);
        // Full screen takes the whole width and the display's pixel height; otherwise the fixed
        // video size from the dimensions is used.
        params.height = fullscreen ? getResources().getDisplayMetrics().heightPixels : getResources().getDimensionPixelSize(R.dimen.video_height);
        binding.video.setLayoutParams(params);
        ((View) binding.name.getParent()).setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        binding.progress.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        // Entering full screen hides the controls; leaving brings them back with focus on next.
        if (fullscreen) hideControl();
        else showControl();
    }

    private void seekBy(long offset) {
        player.seekTo(player.getPosition() + offset);
        App.postToMain(danmakuTask);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key presses are handled here; releases go to the default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event);
        switch (event.getKeyCode()) {
            // Media keys work both in and out of full screen.
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                onDoubleTap();
                return true;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                playNext();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                playPrev();
                return true;
        }
        // The D-pad and back keys are taken only in full screen.
        if (!fullscreen) return super.dispatchKeyEvent(event);
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left and right move the position back or forward by 10000, then post
                // danmakuTask.
                seekBy(-10000);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                seekBy(10000);
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                onDoubleTap();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                onUserTouch();
                return true;
            case KeyEvent.KEYCODE_BACK:
                setFullscreen(false);
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onSingleTap() {
        if (controller.isShowing()) hideControl();
        else showControl();
    }

    @Override
    public void onDoubleTap() {
        // Without access, a toggle re-checks the stored user instead, which plays only for a VIP.
        if (hasAccess) player.toggle();
        else refreshUser();
    }

    @Override
    public void onSeek(long offset) {
        seekBy(offset);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Artwork is checked when the player is ready, and the end of an episode moves to the
        // next.
        if (state == Player.STATE_READY) checkArtwork();
        if (state == Player.STATE_ENDED) playNext();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        checkArtwork();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        showMessage(error.getErrorCodeName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null checks cover a pause before initViews built the record and the player. Nothing
        // loaded means nothing to save.
        if (history != null && player != null && !player.isEmpty()) {
            history.setPosition(player.getPosition(), false);
            App.runOnWorker(new VideoActionRunnable(this, 2));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.cancelCallbacks(reloadTask, focusTask, danmakuTask, hintTask);
        // The player is null if initViews never ran.
        if (player != null) player.release();
    }

    // The control panel: whether it shows, and the speed it keeps for the video's record.
    public final class Controller {
        public boolean isShowing() {
            return isVisible(binding.control.getRoot());
        }

        public void setSpeed(float speed) {
            // Only the record's speed is set here; the player's own speed is not changed.
            history.setSpeed(speed);
        }
    }
}

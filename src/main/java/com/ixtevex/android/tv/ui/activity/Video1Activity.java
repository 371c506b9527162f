/*
 * Runs a detail-and-play screen for one video of a site, identified by the key and id extras.
 * initViews builds the player, the row adapters and their presenters, posts the list and timeout
 * tasks, and observes result, whose arrival fills the screen. checkUser then asks for the account:
 * only a VIP answer sets hasAccess and starts playback, while onIsPlayingChanged pauses any play
 * without it. Episodes play through playEpisode, playNext and playPrev; a failed play may retry
 * through the next parse, and searchWord sends one request per searchable site. onPause stores the
 * source and position in history and saves it on a worker, and onDestroy cancels the posted tasks
 * and releases the player.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.mianmiTV.yi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adapter.ItemAdapter;
import adapter.VideoAdapter;
import app.bean.EpisodeItem;
import app.bean.Parse;
import app.bean.PlayItem;
import app.bean.Site;
import app.bean.VideoDetail;
import app.bean.Keep;
import app.bean.VideoError;
import app.ui.actions.VideoDetailHandler;
import event.ErrorEvent;
import app.bean.VideoItem;
import app.bean.VideoPart;
import app.bean.VodEntry;
import app.ui.actions.Video1ArtworkCallback;
import app.ui.actions.ObjectTouchListener;
import app.ui.actions.Video1Callbacks;
import app.ui.actions.Video1ClickListener;
import app.ui.actions.Video1SelectListener;
import app.ui.actions.Video1DelayedTask;
import app.ui.actions.VideoTask;
import app.ui.actions.VodSpan;
import app.ui.binding.PanelBinding;
import app.ui.binding.PlayerGestureBinding;
import app.ui.binding.VideoPlayerBinding;
import app.net.TextDownloader;
import app.user.AccountRequest;
import app.user.UserStore;
import app.ui.player.PlayerGesture;
import app.ui.player.Players;
import app.util3.ImageLoader;
import app.task.DispatchRunnable;
import app.task.IndexedTaskRunnable;
import app.util3.ToastUtil;
import base.BaseActivity;
import callback.LoginCallback;
import config.AppConfig;
import config.SiteConfig;
import danmu.DanmuLoader;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import presenter.EpisodePresenter;
import presenter.PartPresenter;
import presenter.RowPresenter;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;

/**
 * The detail screen: a site's video (extras key, id, name, pic, flag) with its sources, episodes,
 * related words and other sites' videos of the same name, and the player.
 */
public class Video1Activity extends BaseActivity implements Player.Listener, PlayerGesture.Listener {
    // Read by the kind-switch classes beside their casts.
    public static final int CODE = 1002;
    /**
     * Static, so it holds the row last focused on any instance of this screen. It is set by the
     * listeners createFocusListener builds.
     */
    public static int state;

    public VideoPlayerBinding binding;
    public Players player;
    public VideoDetail history;
    public PlayerGesture gesture;
    public final MutableLiveData<VideoItem> result = new MutableLiveData<>();
    public ArrayObjectAdapter flagAdapter;
    public ArrayObjectAdapter episodeAdapter;
    public ItemAdapter qualityAdapter;
    public ArrayObjectAdapter arrayAdapter;
    public ArrayObjectAdapter partAdapter;
    public VideoAdapter videoAdapter;
    public RowPresenter flagPresenter;
    public EpisodePresenter episodePresenter;
    public RowPresenter qualityPresenter;
    public RowPresenter arrayPresenter;
    public PartPresenter partPresenter;
    /**
     * Ids of every episode started on this screen, including those that only opened another detail
     * screen.
     */
    public final Set<String> playedIds = new HashSet<>();
    public String flagKey;
    /**
     * Set by searchWord for each search, so the results handling reads the mode of the latest
     * search.
     */
    public boolean exactMatch = true;
    public boolean useParse;
    public boolean pendingInit = true;
    public boolean pendingScroll;
    /**
     * False until checkUser sees a VIP. onIsPlayingChanged pauses every play while it is false.
     */
    public boolean hasAccess;
    public String danmakuSource;
    public DanmakuContext danmakuContext = DanmakuContext.create();
    public final Runnable delayedTask = new Video1DelayedTask(this, 3);
    public final Runnable listTask = new Video1DelayedTask(this, 0);
    public final Runnable saveTask = new Video1DelayedTask(this, 1);
    public final Runnable danmakuTask = new Video1DelayedTask(this, 2);
    public final Runnable hideRunnable = new VideoTask(this, 2);
    public final Runnable timeoutTask = new VideoTask(this, 1);
    /**
     * Starts as an empty Parse and is replaced by load. Its index decides where onPlayerError,
     * playNext and playPrev continue in the config's parse list.
     */
    private Parse parse = new Parse();
    /**
     * Set only through setFullscreen. dispatchKeyEvent takes over the D-pad only while it is true.
     */
    private boolean fullscreen;

    public static void start(Activity activity, String key, String id, String name, String pic, String flag) {
        Intent intent = new Intent(activity, Video1Activity.class);
        intent.putExtra("key", key);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("pic", pic);
        intent.putExtra("flag", flag);
        activity.startActivity(intent);
    }

    // The related words of the title, in the words row.
    public static void showWords(Video1Activity activity, List<String> words) {
        List<VideoPart> parts = new ArrayList<>();
        for (String word : words) parts.add(new VideoPart(word));
        activity.partAdapter.setItems(parts, null);
        activity.binding.partGrid.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public static void onViewClick(Video1Activity activity, View view) {
        activity.showPanel(false);
    }

    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    public String getKey() {
        return extra("key") + "@@@" + extra("id");
    }

    public String getName() {
        return extra("name");
    }

    // The source asked for by the extras, or "".
    public String getFlag() {
        return extra("flag");
    }

    /**
     * An unknown key yields a blank Site rather than null, so callers can read api without a
     * check.
     */
    public Site getSite() {
        Site site = SiteConfig.Holder.INSTANCE.getSite(extra("key"));
        return site == null ? new Site() : site;
    }

    public Parse getParse() {
        return parse;
    }

    public PanelBinding control() {
        return (PanelBinding) binding.control;
    }

    @Override
    public ViewBinding getBinding() {
        return binding = VideoPlayerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // The player is built first because refreshControl and the checkUser callback read it.
        player = new Players(this, this);
        player.init(getVideoView(), getSurfaceView());
        gesture = new PlayerGesture(this, this);
        Video1SelectListener selector = new Video1SelectListener(this, 1);
        Video1Callbacks callbacks = new Video1Callbacks(this);
        // The source, episode and part rows share one selection listener.
        flagPresenter = new RowPresenter(selector::onItemSelected);
        episodePresenter = new EpisodePresenter(selector);
        // Selecting a range stores its text as the tag of the range grid.
        arrayPresenter = new RowPresenter(item -> getArrayGrid().setTag(item.toString()));
        partPresenter = new PartPresenter(selector);
        flagAdapter = new ArrayObjectAdapter(flagPresenter);
        episodeAdapter = new ArrayObjectAdapter(episodePresenter);
        videoAdapter = new VideoAdapter(callbacks);
        qualityAdapter = new ItemAdapter(event -> onPlayItem(event));
        qualityPresenter = qualityAdapter.presenter;
        arrayAdapter = new ArrayObjectAdapter(arrayPresenter);
        partAdapter = new ArrayObjectAdapter(partPresenter);
        ((CustomHorizontalGridView) binding.episodeGrid).setAdapter(new ItemBridgeAdapter(videoAdapter));
        ((androidx.leanback.widget.HorizontalGridView) binding.quick).setAdapter(new ItemBridgeAdapter(episodeAdapter));
        // A click on the player makes it full screen (VideoTask 0), where the keys seek and pause.
        binding.video.setOnClickListener(v -> App.postToMain(new VideoTask(this, 0)));
        App.postToMain(listTask);
        App.postToMain(timeoutTask);
        binding.name.setText(getName());
        binding.video.setTag(extra("pic"));
        ImageLoader.load(extra("pic"), new Video1ArtworkCallback(this));
        // The detail fills the screen when it arrives.
        result.observe(this, new VideoDetailHandler(this));
        // A fresh record for this video, carrying the current config id and the default speed.
        history = new VideoDetail();
        history.setKey(getKey());
        history.setCid(SiteConfig.getCid());
        history.setSpeed(AppConfig.getSpeed());
        // checkUser runs last, so its callback always finds the player built.
        refreshControl();
        checkUser();
    }

    // VIP users only: the user's answer (read as VideoUserCallback reads it) gives a VIP access and
    // plays on; an error closes the screen.
    private void checkUser() {
        new AccountRequest().refresh(new LoginCallback() {
            @Override
            public void onSuccess(String msg) {
                AdmUser user = AdmUser.objectFromData(msg);
                // Only code 1 with user info present counts as a signed-in user. Any other answer
                // clears the stored user.
                boolean known = user != null && user.getCode() == 1 && user.getData() != null && user.getData().getUserinfo() != null;
                UserStore.setUser(known ? user : null);
                if (known && user.getData().getUserinfo().getVip() > 0) {
                    // hasAccess is set before play. The play-state change that play causes then
                    // passes onIsPlayingChanged instead of being paused again.
                    hasAccess = true;
                    player.play();
                }
            }

            @Override
            public void onError(String msg) {
                // Any account error closes the screen.
                finish();
            }
        });
    }

    @Override
    public void setListeners() {
        binding.info.setOnClickListener(new Video1ClickListener(this, 0));
        control().danmu.setOnClickListener(new Video1ClickListener(this, 1));
        control().toggle.setOnClickListener(new Video1ClickListener(this, 2));
        control().speed.setOnClickListener(new Video1ClickListener(this, 3));
        control().player.setOnClickListener(new Video1ClickListener(this, 4));
        control().episodes.setOnClickListener(new Video1ClickListener(this, 5));
        // Touches on the player go to the gesture handler (tap, double tap, fling).
        binding.video.setOnTouchListener(new ObjectTouchListener(this, 1));
        Video1Callbacks callbacks = new Video1Callbacks(this);
        control().speed.setUpListener(callbacks);
        control().opening.setDownListener(callbacks);
        control().opening.setUpListener(new Video1SelectListener(this, 1));
        control().ending.setDownListener(new Video1SelectListener(this, 1));
        control().textSize.setUpListener(new Video1SelectListener(this, 0));
        control().textSize.setDownListener(new Video1SelectListener(this, 0));
        control().next.setOnClickListener(v -> playNext());
        control().prev.setOnClickListener(v -> playPrev());
    }

    // Builds the focus listener of a row: focus on it scrolls the page to the row.
    public View.OnFocusChangeListener createFocusListener(int row) {
        return (view, focused) -> {
            if (focused) state = row;
        };
    }

    // Builds the key listener of a row: up from the first row goes to the player.
    public View.OnKeyListener createKeyListener(int row) {
        return (view, keyCode, event) -> {
            // Only row 0 handles a key, and only a pressed up key. Every other key returns false,
            // so normal focus movement goes on.
            if (row == 0 && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return binding.video.requestFocus();
            }
            return false;
        };
    }

    public void bindGrid(CustomHorizontalGridView grid, ArrayObjectAdapter adapter) {
        // The adapter is attached only once; later calls only update visibility, so an empty
        // adapter hides the grid.
        if (grid.getAdapter() == null) grid.setAdapter(new ItemBridgeAdapter(adapter));
        grid.setVisibility(adapter.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public CustomHorizontalGridView getArrayGrid() {
        return (CustomHorizontalGridView) binding.container1;
    }

    public IjkVideoView getVideoView() {
        return (IjkVideoView) binding.container5;
    }

    public PlayerView getSurfaceView() {
        return (PlayerView) binding.widget4;
    }

    public void startLoad() {
        App.runOnWorker(delayedTask);
    }

    public String getDetailUrl() {
        String api = getSite().api;
        // An api that already holds a query gets &, otherwise ?. For example, api?t=1 becomes
        // api?t=1&ac=detail&ids=42.
        return api + (api.contains("?") ? "&" : "?") + "ac=detail&ids=" + extra("id");
    }

    public void setEmpty(boolean message) {
        ((com.ixtevex.android.tv.ui.custom.ProgressLayout) binding.infoLayout).setState(3);
    }

    public void setText(TextView view, int resId, String text) {
        // A resId of 0 shows the text as it is; otherwise the text fills the format string. Empty
        // text hides the view either way.
        view.setText(resId == 0 ? text : getString(resId, text));
        view.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // The type names the site's category of the video (type_id): its name opens the category's
    // videos (VodSpan).
    public void linkType(TextView view, EpisodeItem item) {
        // Nothing is linked without a type id.
        if (item.getTypeId().isEmpty()) return;
        VodEntry entry = new VodEntry();
        entry.setId(item.getTypeId());
        entry.setName(item.getTypeName());
        VideoItem type = new VideoItem();
        type.setEntries(Arrays.asList(entry));
        SpannableString text = new SpannableString(view.getText());
        // The span covers the last typeName-length characters, so the view's text must already end
        // with the type name. A name longer than the text gives a negative start, which setSpan
        // rejects.
        text.setSpan(new VodSpan(this, type), text.length() - item.getTypeName().length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public void selectFlag(String key) {
        // The source whose key matches is selected. With no match the first source is selected,
        // and with no sources nothing is.
        for (int i = 0; i < flagAdapter.size(); i++) {
            VideoItem item = (VideoItem) flagAdapter.get(i);
            if (item.getKey().equals(key)) {
                new Video1SelectListener(this, 1).onItemSelected(item);
                return;
            }
        }
        if (flagAdapter.size() > 0) new Video1SelectListener(this, 1).onItemSelected(flagAdapter.get(0));
    }

    public String getCurrentId() {
        // Empty when no source is chosen or the source has no selected episode.
        EpisodeItem episode = videoAdapter.item == null ? null : videoAdapter.item.getSelected();
        return episode == null ? "" : episode.getId();
    }

    // An episode plays; a video found on a site opens its own detail screen, from that site.
    public void playEpisode(EpisodeItem episode) {
        playedIds.add(episode.getId());
        // An episode without a url opens a new detail screen for its site key, with an empty flag;
        // searchWord stamps each result with that key.
        if (episode.getUrl().isEmpty()) start(this, episode.getSiteKey(), episode.getId(), episode.getName(), episode.getPic(), "");
        else {
            player.start(episode.getUrl(), null);
            loadDanmaku(DanmuLoader.Holder.INSTANCE.load(episode));
        }
    }

    // Plays url through the config's parse at index, which becomes the parse in use.
    public void load(String url, int index) {
        // The parse's url is a prefix: its text joined directly to the video url is what the
        // player opens.
        parse = SiteConfig.Holder.INSTANCE.getParses().get(index);
        player.start(parse.getUrl() + url, null);
    }

    // A failed play through a parse (the source's own one counts as index -1) moves on to the
    // config's next parse (IndexedTaskRunnable); after the last one, or without a parse, the error
    // is shown.
    @Override
    public void onPlayerError(PlaybackException error) {
        EpisodeItem episode = videoAdapter.item == null ? null : videoAdapter.item.getSelected();
        // With no parse index, the source's own address counts as -1. With three parses, a failure
        // at -1 gives 0 < 3 and a retry, while a failure at index 2 gives 3 < 3 and the toast.
        int failed = parse.hasIndex() ? parse.getIndex() : -1;
        boolean more = failed + 1 < SiteConfig.Holder.INSTANCE.getParses().size();
        // A retry also needs parses enabled and a selected episode whose url can be played again.
        if (useParse && more && episode != null) App.postToMain(new IndexedTaskRunnable(this, episode.getUrl(), failed, 1));
        else ToastUtil.show(error.getMessage());
    }

    // The danmaku of what plays (an address or a file; "" for none) with the danmaku settings:
    // read and parsed on a worker (DispatchRunnable 18, then ArgumentTask 20) and shown by DispatchRunnable 19.
    public void loadDanmaku(String source) {
        // The context is set up even when there is no danmaku. Null and empty both mean none.
        DanmuLoader.Holder.INSTANCE.setup(danmakuContext);
        danmakuSource = source == null || source.isEmpty() ? null : source;
        if (danmakuSource != null) new DispatchRunnable(this, danmakuSource, 18).run();
    }

    public void onPlayItem(PlayItem item) {
        player.start(item.getUrl(), null);
    }

    public void selectPart(VideoPart part) {
        searchWord(part.getName(), true);
    }

    // Looks for the videos named word on the config's searchable sites; each site's answer goes
    // to the search results (Video1Callbacks), where exact asks for the whole name.
    public void searchWord(String word, boolean exact) {
        // The match mode and the grid tag are set before any request, so every answer of this
        // search finds them in place.
        exactMatch = exact;
        getArrayGrid().setTag(word);
        // Old results are cleared first. pendingScroll stays true until scrollToCurrent runs.
        episodeAdapter.clear();
        pendingScroll = true;
        Video1Callbacks callbacks = new Video1Callbacks(this);
        for (Site site : SiteConfig.Holder.INSTANCE.getSites()) {
            // Sites not marked searchable get no request.
            if (!site.isSearchable()) continue;
            // The same ? or & rule as getDetailUrl applies, and the word is percent-encoded.
            String url = site.api + (site.api.contains("?") ? "&" : "?") + "wd=" + Uri.encode(word);
            // Each site downloads in its own worker task, and each answer is handed to the shared
            // results callbacks on the main thread.
            App.runOnWorker(() -> {
                VideoItem found = new VideoItem(site.getName());
                found.getEpisodes().addAll(VideoItem.objectFrom(TextDownloader.download(url)).getList());
                // Each episode is stamped with its site's key so playEpisode can open the video on
                // that site.
                for (EpisodeItem episode : found.getEpisodes()) episode.setSiteKey(site.getKey());
                App.postToMain(() -> callbacks.onItemSelected(found));
            });
        }
    }

    public void scrollToCurrent() {
        // Cleared so a pending scroll runs once; the quick row goes back to its first item.
        pendingScroll = false;
        ((androidx.leanback.widget.HorizontalGridView) binding.quick).setSelectedPosition(0);
    }

    public void handleError(VideoError error) {
        ToastUtil.show(error.getMessage());
        // After the message, the screen skips to the next episode, and playNext shows a toast when
        // none is left.
        playNext();
    }

    public void playNext() {
        VideoItem item = videoAdapter.item;
        // With 10 episodes at position 9, 9 + 1 >= 10, so there is no next. Having no source
        // selected counts the same.
        if (item == null || item.getPosition() + 1 >= item.getEpisodes().size()) {
            ToastUtil.show(R.string.play_no_next);
            return;
        }
        item.select(item.getPosition() + 1);
        videoAdapter.refresh();
        // The new episode continues with the parse in use, or -1 when that parse has no index.
        player.start(item, useParse, parse.hasIndex() ? parse.getIndex() : -1);
    }

    public void playPrev() {
        VideoItem item = videoAdapter.item;
        // Position 0, or no source selected, means there is nothing before.
        if (item == null || item.getPosition() == 0) {
            ToastUtil.show(R.string.play_no_prev);
            return;
        }
        item.select(item.getPosition() - 1);
        videoAdapter.refresh();
        player.start(item, useParse, parse.hasIndex() ? parse.getIndex() : -1);
    }

    // The episode order the record keeps: true when reversed.
    public boolean getOrder() {
        return history.isReversed();
    }

    public void setOrder(boolean reversed) {
        if (reversed) sortReverse();
        else sortForward();
    }

    // The keep button shows whether the video is kept.
    public void updateKeep() {
        control().keep.setActivated(Keep.find(getKey()) != null);
    }

    // Records the video as watched now (its history record).
    public void updateHistory() {
        history.save();
    }

    // An error of the detail (ErrorEvent 2: the video has no sources) is told to the user.
    public void onErrorEvent(ErrorEvent event) {
        if (event.type == ErrorEvent.FLAG) handleError(new VideoError(getString(R.string.error_flag)));
    }

    public void sortForward() {
        // The order is stored in the record before the list is rebuilt.
        history.reversed = false;
        reverseEpisode(false);
    }

    public void sortReverse() {
        history.reversed = true;
        reverseEpisode(true);
    }

    public void reverseEpisode(boolean reverse) {
        if (videoAdapter.item == null) return;
        // A copy is reversed, so the source's own episode list keeps its order and a forward sort
        // restores it.
        List<EpisodeItem> episodes = new ArrayList<>(videoAdapter.item.getEpisodes());
        if (reverse) java.util.Collections.reverse(episodes);
        videoAdapter.setItems(episodes, null);
    }

    public void showEpisodes(boolean show) {
        binding.episodeGrid.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showPanel(boolean focus) {
        binding.infoLayout.setVisibility(View.VISIBLE);
        if (focus) binding.episodeGrid.requestFocus();
    }

    public void applyTextSize(int size) {
        binding.info.setTextSize(size);
    }

    public void setOpening(long opening) {
        history.setOpening(opening);
        // An opening of 0 means none is set and shows the plain label; any other value is shown as
        // a time.
        control().opening.setText(opening == 0 ? getString(R.string.play_op) : player.formatTime(opening));
    }

    public void setEnding(long ending) {
        history.setEnding(ending);
        control().ending.setText(ending == 0 ? getString(R.string.play_ed) : player.formatTime(ending));
    }

    public void updateControls() {
        control().speed.setText(player.getSpeedText());
        control().textSize.setText(String.valueOf(AppConfig.getTextSize()));
    }

    public void refreshControl() {
        updateControls();
        // The player and decode indexes pick labels from string arrays, so each must stay within
        // its array.
        control().player.setText(getResources().getStringArray(R.array.select_player)[player.getPlayer()]);
        control().decode.setText(getResources().getStringArray(R.array.select_decode)[player.getDecode()]);
    }

    public void restartPlay() {
        player.restart();
    }

    public void resetArtwork() {
        ((PlayerGestureBinding) binding.gesture).previewImage.setImageDrawable(null);
    }

    public void hideArtwork() {
        ((PlayerGestureBinding) binding.gesture).previewImage.setVisibility(View.GONE);
    }

    // The artwork shows until the player plays.
    public void refreshArtwork() {
        if (player.isPlaying()) hideArtwork();
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        // Full screen hides container7, and dispatchKeyEvent reads the same flag.
        binding.container7.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Outside full screen, and for every key release, keys behave normally.
        if (!fullscreen || event.getAction() != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event);
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left and right move the position back or forward by 10000 through onSeek.
                onSeek(-10000);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                onSeek(10000);
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                onDoubleTap();
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Back leaves full screen instead of closing the screen.
                setFullscreen(false);
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onSingleTap() {
        showPanel(false);
    }

    @Override
    public void onDoubleTap() {
        player.toggle();
    }

    @Override
    public void onSeek(long offset) {
        player.seekTo(player.getPosition() + offset);
        // danmakuTask is posted after every seek, whether it came from keys or gestures.
        App.postToMain(danmakuTask);
    }

    // Every play path goes through this player: without access it stays paused.
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // A stop, or a play with access, passes through. Any start without access is paused at
        // once with a notice.
        if (!isPlaying || hasAccess) return;
        player.pause();
        ToastUtil.showNoAccess(this);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // The end of an episode moves on to the next one.
        if (playbackState == Player.STATE_ENDED) playNext();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing is saved when the player has nothing loaded. Otherwise the record gets the
        // source and position and is saved on a worker.
        if (!player.isEmpty()) {
            history.setFlag(flagKey);
            history.setPosition(player.getPosition(), false);
            App.runOnWorker(saveTask);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending posts are cancelled before the player is released.
        App.cancelCallbacks(listTask, danmakuTask, hideRunnable, timeoutTask);
        player.release();
    }
}

package app.ui.player;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.accessibility.CaptioningManager;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerView;

import com.mianmiTV.yi.R;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.bean.EpisodeItem;
import app.bean.Parse;
import app.bean.VideoItem;
import app.util3.DimenUtils;
import config.AppConfig;
import config.SiteConfig;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;

/**
 * A screen's player: one media3 ExoPlayer shown on one of two views (type 0 the first, type 1 the
 * second, named by R.array.select_player), with hardware or software decoders (HARD/SOFT), a
 * speed, and the current address and headers. init puts the player on the view of the current
 * type and hides the other.
 */
public final class Players {
    public static final int HARD = 0;
    public static final int SOFT = 1;
    /**
     * addSpeed walks these in order, and 1.0 is the value resetSpeed returns to.
     */
    private static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f};

    public ExoPlayer exo;
    private final Context context;
    private final Player.Listener listener;
    private final DefaultHttpDataSource.Factory http;
    private View view;
    private View video;
    private View surface;
    private int type;
    private int decode;
    private float speed = 1f;
    private Uri uri;
    private Map<String, String> headers = new HashMap<>();

    public Players(Context context) {
        this(context, null);
    }

    public Players(Context context, Player.Listener listener) {
        this.context = context;
        this.listener = listener;
        // One factory serves every player that create builds, so headers set in start still apply
        // after a decode change. Cross-protocol redirects let http and https addresses redirect to
        // each other.
        this.http = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        this.decode = AppConfig.getDecode();
        this.type = AppConfig.getPlayer();
        create();
    }

    private void create() {
        // SOFT keeps only the software decoders of the default list. A format with none gets no
        // decoder.
        MediaCodecSelector selector = decode == SOFT ? (mime, secure, tunneling) -> {
            List<MediaCodecInfo> list = new ArrayList<>();
            for (MediaCodecInfo info : MediaCodecSelector.DEFAULT.getDecoderInfos(mime, secure, tunneling)) {
                if (info.softwareOnly) list.add(info);
            }
            return list;
        } : MediaCodecSelector.DEFAULT;
        DefaultRenderersFactory renderers = new DefaultRenderersFactory(context).setMediaCodecSelector(selector);
        exo = new ExoPlayer.Builder(context, renderers).setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context, http))).build();
        // Added to each new player, since create runs again on every decode change.
        if (listener != null) exo.addListener(listener);
        // A new player is given the speed already chosen.
        exo.setPlaybackParameters(new PlaybackParameters(speed));
    }

    public void init(View videoView, View surfaceView) {
        video = videoView;
        surface = surfaceView;
        // Type 0 shows videoView and type 1 surfaceView. The other view is detached and hidden
        // before the target gets the player, so only one holds it at a time.
        View target = type == 0 ? videoView : surfaceView;
        setView(type == 0 ? surfaceView : videoView, null);
        setView(target, exo);
        view = target;
    }

    private void setView(View view, Player player) {
        if (view instanceof PlayerView) {
            ((PlayerView) view).setPlayer(player);
            ((PlayerView) view).getSubtitleView().setStyle(getCaptionStyle());
        }
        if (view instanceof IjkVideoView) ((IjkVideoView) view).setPlayer(player);
        // A view without a player is GONE, not just detached.
        view.setVisibility(player == null ? View.GONE : View.VISIBLE);
    }

    // The subtitles take the system caption style with the caption setting on, else white text
    // outlined in black.
    private CaptionStyleCompat getCaptionStyle() {
        return AppConfig.isCaption() ? CaptionStyleCompat.createFromCaptionStyle(((CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE)).getUserStyle())
                : new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, null);
    }

    public void togglePlayer() {
        // Only flips the type; the views change on the next init.
        type = type == 0 ? 1 : 0;
    }

    public int getPlayer() {
        return type;
    }

    public String getPlayerText() {
        // type indexes this array, so it must have at least two entries.
        return DimenUtils.getStringArray(R.array.select_player)[type];
    }

    public View getView() {
        return view;
    }

    // Plays url from the start with the given request headers (null for none).
    public void start(String url, Map<String, String> headers) {
        // The map is stored as given, not copied. It is handed to the shared HTTP factory before
        // the item is prepared, so the requests carry it.
        this.headers = headers == null ? new HashMap<>() : headers;
        uri = Uri.parse(url);
        http.setDefaultRequestProperties(this.headers);
        exo.setMediaItem(MediaItem.fromUri(uri));
        exo.prepare();
        exo.play();
    }

    // Plays the selected episode of a source; with useParse through a parse service: the config's
    // parse at parseIndex, else the source's own parse address.
    public void start(VideoItem item, boolean useParse, int parseIndex) {
        EpisodeItem episode = item.getSelected();
        // Without a selected episode nothing changes, and the current item keeps playing.
        if (episode == null) return;
        List<Parse> parses = SiteConfig.Holder.INSTANCE.getParses();
        // Without useParse the episode's own address plays. The parse address is prefixed as it
        // is, so "p?u=" and "v1" play "p?u=v1". An index outside the list falls back to the
        // source's parse address.
        String parse = !useParse ? "" : parseIndex >= 0 && parseIndex < parses.size() ? parses.get(parseIndex).getUrl() : item.getParseUrl();
        start(parse + episode.getUrl(), null);
    }

    // Plays the current address again from where it was, on the new player after a decode change.
    public void restart() {
        if (uri == null) return;
        // The position is read before start, because setMediaItem resets it to the start.
        long position = getPosition();
        start(uri.toString(), headers);
        // The seek comes after prepare, and the player takes it before it is ready.
        exo.seekTo(position);
    }

    public void stop() {
        exo.stop();
    }

    public void release() {
        exo.release();
    }

    public void play() {
        exo.play();
    }

    public void pause() {
        exo.pause();
    }

    // Pauses a player that is set to play, else plays.
    public void toggle() {
        // Uses getPlayWhenReady rather than isPlaying, so a buffering player counts as playing and
        // is paused.
        if (exo.getPlayWhenReady()) exo.pause();
        else exo.play();
    }

    public boolean isPlaying() {
        return exo.isPlaying();
    }

    public boolean isEmpty() {
        return uri == null;
    }

    public Uri getUri() {
        return uri;
    }

    // The request headers as name, value, name, value...
    public String[] getHeaders() {
        // Two slots per header: {A=1, B=2} gives [A, 1, B, 2], in the map's iteration order.
        String[] array = new String[headers.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            array[i++] = entry.getKey();
            array[i++] = entry.getValue();
        }
        return array;
    }

    public void seekTo(long position) {
        // A negative position is clamped to 0.
        exo.seekTo(Math.max(0, position));
    }

    public long getPosition() {
        return exo.getCurrentPosition();
    }

    // The length in ms, or -1 while it is unknown.
    public long getDuration() {
        long duration = exo.getDuration();
        return duration == C.TIME_UNSET ? -1 : duration;
    }

    public float getSpeed() {
        return speed;
    }

    // Sets the speed (0.2 to 5) and returns its label.
    public String setSpeed(float value) {
        // Example: 7 becomes 5 and 0.1 becomes 0.2.
        speed = Math.max(0.2f, Math.min(value, 5.0f));
        exo.setPlaybackParameters(new PlaybackParameters(speed));
        return getSpeedText();
    }

    // The next of the usual speeds, after the last back to the first.
    public String addSpeed() {
        // The 0.01 margin skips the value equal to the current speed despite float error. From 1.0
        // the next is 1.25; from 3.0 or above it goes back to 0.5.
        for (float value : SPEEDS) if (value > speed + 0.01f) return setSpeed(value);
        return setSpeed(SPEEDS[0]);
    }

    public String addSpeed(float step) {
        return setSpeed(speed + step);
    }

    public String resetSpeed() {
        return setSpeed(1f);
    }

    public String getSpeedText() {
        // Two decimals in the device locale, so 1.5 shows as "1.50", or "1,50" where a comma is
        // the decimal mark.
        return String.format(Locale.getDefault(), "%.2f", speed);
    }

    public void setVolume(float volume) {
        exo.setVolume(volume);
    }

    public int getDecode() {
        return decode;
    }

    // Changes the decoders: the player is made anew on the same views, to be restarted.
    public void setDecode(int value) {
        // Asking for the decode already in use keeps the current player.
        if (value == decode) return;
        decode = value;
        // The old player is released before the new one is built, so what was playing stops until
        // restart plays it again.
        exo.release();
        create();
        // surface is set only by init, so before init there is no view to bind.
        if (surface != null) init(video, surface);
    }

    public void toggleDecode() {
        setDecode(decode == HARD ? SOFT : HARD);
    }

    public String formatTime(long ms) {
        StringBuilder builder = new StringBuilder();
        // Example: 65000 ms gives "01:05", and 3725000 ms gives "1:02:05".
        return Util.getStringForTime(builder, new Formatter(builder, Locale.getDefault()), ms);
    }
}

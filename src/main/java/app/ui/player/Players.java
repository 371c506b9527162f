package app.ui.player;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;

import com.mianmiTV.yi.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.util3.DimenUtils;

/**
 * A screen's player: one media3 ExoPlayer shown on one of two views, a texture view (type 0) or a
 * surface view (type 1), named by R.array.select_player. init puts the player on the view of the
 * current type and hides the other.
 */
public final class Players {
    public final ExoPlayer exo;
    private final DefaultHttpDataSource.Factory http;
    private PlayerView view;
    private int type;
    private float speed = 1f;
    private Uri uri;
    private Map<String, String> headers = new HashMap<>();

    public Players(Context context) {
        http = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        exo = new ExoPlayer.Builder(context).setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context, http))).build();
    }

    public void init(PlayerView videoView, PlayerView surfaceView) {
        PlayerView target = type == 0 ? videoView : surfaceView;
        PlayerView other = type == 0 ? surfaceView : videoView;
        other.setVisibility(View.GONE);
        target.setVisibility(View.VISIBLE);
        PlayerView.switchTargetView(exo, view, target);
        view = target;
    }

    public void togglePlayer() {
        type = type == 0 ? 1 : 0;
    }

    public String getPlayerText() {
        return DimenUtils.getStringArray(R.array.select_player)[type];
    }

    public PlayerView getView() {
        return view;
    }

    // Plays url from the start with the given request headers.
    public void start(String url, Map<String, String> headers) {
        this.headers = headers;
        uri = Uri.parse(url);
        http.setDefaultRequestProperties(headers);
        exo.setMediaItem(MediaItem.fromUri(uri));
        exo.prepare();
        exo.play();
    }

    public void stop() {
        exo.stop();
    }

    public void release() {
        exo.release();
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
        String[] array = new String[headers.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            array[i++] = entry.getKey();
            array[i++] = entry.getValue();
        }
        return array;
    }

    public String resetSpeed() {
        speed = 1f;
        exo.setPlaybackSpeed(speed);
        return String.format(Locale.getDefault(), "%.2f", speed);
    }

    public void setVolume(float volume) {
        exo.setVolume(volume);
    }
}

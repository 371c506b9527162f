package danmu;

import android.net.Uri;
import android.text.TextUtils;

import app.bean.EpisodeItem;
import app.bean.VideoItem;
import config.AppConfig;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

// The danmaku source of an episode: the danmaku API of the settings asked about the episode's
// address, or "" when loading is off, no API is set or nothing is selected; and the danmaku
// settings as the view's display settings.
public final class DanmuLoader {
    // Time on screen for the speeds slow, normal, fast and very fast.
    private static final float[] SPEEDS = {1.5f, 1f, 0.75f, 0.5f};

    /**
     * The lazy holder idiom: INSTANCE is built once, on the first use of Holder.
     */
    public static final class Holder {
        public static final DanmuLoader INSTANCE = new DanmuLoader();
    }

    public String load(VideoItem item) {
        // item must not be null; a null selected episode gives "".
        return load(item.getSelected());
    }

    public String load(EpisodeItem episode) {
        String api = AppConfig.getDanmuApi();
        if (episode == null || !AppConfig.isDanmuLoad() || TextUtils.isEmpty(api)) return "";
        // url goes in as the first or a further query parameter, e.g. api "d" gives "d?url=...",
        // and "d?k=1" gives "d?k=1&url=...".
        return api + (api.contains("?") ? "&" : "?") + "url=" + Uri.encode(episode.getUrl());
    }

    // Opacity (percent), size, rows and speed of the settings on the context the view prepares with.
    public void setup(DanmakuContext context) {
        // Alpha 80 gives 0.8. The speed setting indexes SPEEDS, so it must be 0 to 3, or this
        // throws ArrayIndexOutOfBoundsException.
        context.setDanmakuTransparency(AppConfig.getDanmuAlpha() / 100f).setScaleTextSize(AppConfig.getDanmuScale())
                .setMaximumLines(AppConfig.getDanmuLine()).setScrollSpeedFactor(SPEEDS[AppConfig.getDanmuSpeed()]);
    }
}

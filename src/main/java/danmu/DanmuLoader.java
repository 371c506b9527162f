package danmu;

import android.net.Uri;
import android.text.TextUtils;

import app.bean.EpisodeItem;
import app.bean.VideoItem;
import config.AppConfig;

// The danmaku source of an episode: the danmaku API of the settings asked about the episode's
// address, or "" when loading is off, no API is set or nothing is selected.
public final class DanmuLoader {
    public static final class Holder {
        public static final DanmuLoader INSTANCE = new DanmuLoader();
    }

    public String load(VideoItem item) {
        return load(item.getSelected());
    }

    public String load(EpisodeItem episode) {
        String api = AppConfig.getDanmuApi();
        if (episode == null || !AppConfig.isDanmuLoad() || TextUtils.isEmpty(api)) return "";
        return api + (api.contains("?") ? "&" : "?") + "url=" + Uri.encode(episode.getUrl());
    }
}

package app.config;

import android.net.Uri;

import com.ixtevex.android.tv.App;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.bean.Live;
import app.net.TextDownloader;
import config.AppConfig;
import okio.BufferedSource;
import okio.Okio;
import prefs.SettingStore;

/**
 * The live sources of the live config, a JSON file {"lives": [{"name", "groups"}]} at the
 * address the live_url setting gives (a local path, a file: url, or a url the app's client
 * fetches). home is the source the live screen shows; it is kept by name in live_home.
 */
public final class LiveConfig {
    private List<Live> lives = new ArrayList<>();
    private Live home;

    /**
     * Holder idiom: INSTANCE is made on the first use of Loader.
     */
    public static final class Loader {
        public static final LiveConfig INSTANCE = new LiveConfig();
    }

    private static final class Config {
        List<Live> lives;
    }

    // Reads the config again; home is the source named in live_home, else the first one.
    public synchronized LiveConfig load() throws IOException {
        Config config = App.instance.gson.fromJson(read(AppConfig.getLiveUrl()), Config.class);
        // A null answer or a missing "lives" gives an empty list rather than null.
        lives = config == null || config.lives == null ? new ArrayList<>() : config.lives;
        // An empty config gets a blank Live as home, so home is not null after a load.
        home = lives.isEmpty() ? new Live() : lives.get(0);
        for (Live live : lives) {
            // There is no break, so when several sources share the name, the last one wins.
            if (live.getName().equals(SettingStore.getString("live_home"))) home = live;
        }
        return this;
    }

    private static String read(String url) throws IOException {
        // A file: address becomes a plain path, so the branch below reads it from disk.
        if (url.startsWith("file:")) url = Uri.parse(url).getPath();
        if (url.startsWith("/")) {
            try (BufferedSource source = Okio.buffer(Okio.source(new File(url)))) {
                return source.readUtf8();
            }
        }
        return TextDownloader.download(url);
    }

    public List<Live> getLives() {
        return lives;
    }

    public Live getHome() {
        return home;
    }

    public void setHome(Live live) {
        home = live;
        SettingStore.put("live_home", live.getName());
    }
}

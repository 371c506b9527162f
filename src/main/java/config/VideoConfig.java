package config;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;
import com.mianmiTV.yi.R;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.bean.SourceConfig;
import app.net.TextDownloader;
import app.task.DispatchRunnable;
import app.util3.ToastUtil;
import callback.LoginCallback;

/**
 * The video config in use: the newest type-0 config record. Loading it reads its JSON (or takes the
 * copy kept within the config_cache period), hands the sites to SiteConfig under the record's id
 * and keeps the wallpaper address ("wallpaper"), loading the wallpaper with the automatic
 * background on (app_h); with automatic backup on (backup_auto), the records are then copied to
 * the backup.
 */
public final class VideoConfig {
    public static final class Holder {
        public static final VideoConfig instance = new VideoConfig();
    }

    // The config_cache options: 实时, 一天, 一周.
    private static final long[] CACHE_PERIODS = {0, TimeUnit.DAYS.toMillis(1), TimeUnit.DAYS.toMillis(7)};

    private String wallUrl = "";

    public String getWallUrl() {
        return wallUrl;
    }

    // Runs on a worker; the callback hears on the main thread.
    public void load(LoginCallback callback) {
        try {
            List<SourceConfig> items = SourceConfig.findByType(0);
            // With no config but a backup, the records were lost: the empty message lets the home offer the backup.
            if (items.isEmpty() && AppDatabase.getBackup().exists()) {
                // The message is left empty on purpose. The home treats an empty error as the cue
                // to offer the backup.
                App.postToMain(() -> callback.onError(""));
                return;
            }
            if (items.isEmpty()) throw new IllegalStateException(App.instance.getString(R.string.config_none));
            // The first record that findByType returns is the one used.
            SourceConfig config = items.get(0);
            // The copy kept from the last read serves within the config_cache period (实时: none).
            boolean kept = config.getJson() != null && System.currentTimeMillis() - config.readTime < CACHE_PERIODS[AppConfig.getConfigCache()];
            // The kept copy is used only while it is younger than the period. Example: under 一天
            // (86,400,000 ms), a copy read 3 hours ago is used, while under 实时 (0) a copy is never
            // used.
            String json = kept ? config.getJson() : read(config.getUrl());
            // readTime changes only on a real read, so the period counts from the last download,
            // not from the last load.
            if (!kept) config.readTime = System.currentTimeMillis();
            SiteConfig.Holder.INSTANCE.load(config.getId(), json);
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            wallUrl = object.has("wallpaper") ? object.get("wallpaper").getAsString() : "";
            // With the automatic background on (app_h), the wallpaper is loaded for the screen in front.
            if (ConfigStore.get("app_h", false)) WallConfig.Holder.INSTANCE.load(new LoginCallback());
            // The JSON is saved only after SiteConfig and the wallpaper read accepted it, so
            // unparsable text never becomes the kept copy.
            config.setJson(json);
            AppDatabase.get().getConfigDao().insertOrUpdate(config);
            if (AppConfig.isBackupAuto()) AppDatabase.backup();
            // Reached only when every step above succeeded. The backup is done before the callback
            // hears.
            App.postToMain(new CallbackTask(callback, 0));
        } catch (RuntimeException e) {
            // Only RuntimeExceptions are caught. read() wraps IOException so that file errors
            // still reach the callback.
            App.postToMain(new DispatchRunnable(callback, e, 12));
        }
    }

    // A config address may be a local file (a path or a file: url) or a web address.
    private static String read(String url) {
        if (url.startsWith("file:")) url = Uri.parse(url).getPath();
        // Anything not starting with "/", relative paths included, is downloaded.
        if (!url.startsWith("/")) return TextDownloader.download(url);
        try {
            return new String(Files.readAllBytes(new File(url).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Makes the config the one in use and loads it; then run goes on the main thread, or the error
    // is shown.
    public void switchSite(SourceConfig config, Runnable run) {
        // Saved first, so the load below reads this record.
        config.save();
        // Loading reads files or the network, so it runs on a worker. The callback's toasts arrive
        // on the main thread.
        App.runOnWorker(() -> load(new LoginCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.hideProgress();
                run.run();
            }

            @Override
            public void onError(String message) {
                ToastUtil.hideProgress();
                ToastUtil.show(message);
            }
        }));
    }
}

package config;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.ixtevex.android.tv.App;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.media.FileUtil;
import app.net.TextDownloader;
import app.task.DispatchRunnable;
import callback.LoginCallback;
import model.Picture;
import okhttp3.Response;

/**
 * The wallpaper of the video config (its "wallpaper" address). A load (app.task.DispatchRunnable 14,
 * on a worker) writes it into the wall file; the file, or else the address, becomes the picture in
 * use, which the screen in front then shows as its window background.
 */
public final class WallConfig {
    public interface Listener {
        void onLoaded();
    }

    public static final class Holder {
        public static final WallConfig INSTANCE = new WallConfig();
    }

    // Told on the loading thread when a load is done.
    public Listener listener = () -> App.postToMain(WallConfig::show);
    public Picture picture;

    public void load(LoginCallback callback) {
        App.runOnWorker(new DispatchRunnable(this, callback, 14));
    }

    // Writes the wallpaper address's bytes into file; without an address, or on a refusal, there
    // is no file.
    public void download(File file) throws IOException {
        String url = VideoConfig.Holder.instance.getWallUrl();
        // The old file is deleted first, so an empty address or a refusal leaves no wallpaper from
        // an earlier config.
        file.delete();
        if (url.isEmpty()) return;
        try (Response response = TextDownloader.newCall(url).execute()) {
            if (!response.isSuccessful()) return;
            FileUtil.prepareFile(file);
            // The whole body is read into memory before it is written.
            Files.write(file.toPath(), response.body().bytes());
        }
    }

    // The wall file of slot index becomes the picture in use.
    public static void refresh(int index) {
        // Type 1 marks a file picture, the only type show() draws.
        Holder.INSTANCE.apply(Picture.of(FileUtil.getWall(index).getAbsolutePath(), 1));
    }

    public void apply(Picture picture) {
        this.picture = picture;
    }

    // The screen in front takes the picture as its background when it is a readable file.
    public static void show() {
        // Sets a window background, so this must run on the main thread. The default listener
        // posts it there.
        Picture picture = Holder.INSTANCE.picture;
        Activity activity = App.instance.currentActivity;
        if (picture == null || picture.type != 1 || activity == null) return;
        Drawable drawable = Drawable.createFromPath(picture.url);
        // createFromPath returns null for a missing or undecodable file, and the background then
        // stays as it was.
        if (drawable != null) activity.getWindow().setBackgroundDrawable(drawable);
    }
}

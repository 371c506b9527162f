package app.util3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ixtevex.android.tv.App;

import app.net.TextDownloader;
import com.bumptech.glide.Glide;
import image.ArtworkCallback;
import okhttp3.Response;

/**
 * Loads images from URLs into views: the bytes are fetched on a worker and the decoded bitmap is
 * set on the main thread. A failed fetch or an undecodable body leaves the view as it was. The
 * card presenters' option flag is taken but not read.
 */
public final class ImageLoader {
    public static void loadImage(String name, String url, ImageView view, ImageView.ScaleType scaleType, boolean option) {
        // Set at once, before the picture arrives, so the old picture shows with the new scale
        // type meanwhile.
        view.setScaleType(scaleType);
        App.runOnWorker(() -> {
            Bitmap bitmap = null;
            // try-with-resources closes the response, also when reading or decoding throws.
            try (Response response = TextDownloader.newCall(url).execute()) {
                if (response.isSuccessful()) {
                    // The whole body is read into memory. decodeByteArray returns null for bytes
                    // it can't decode, and then nothing is posted.
                    byte[] bytes = response.body().bytes();
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                // An effectively final copy, so the lambda can use it.
                Bitmap image = bitmap;
                // Views are only touched on the main thread.
                App.postToMain(() -> view.setImageBitmap(image));
            }
        });
    }

    // A small card's picture, centred in the card without cropping.
    public static void loadThumbnail(String name, String url, ImageView view) {
        loadImage(name, url, view, ImageView.ScaleType.FIT_CENTER, false);
    }

    // A home card's cover, cropped to the card (the grid's hot items).
    public static void load(String name, String url, ImageView view) {
        loadImage(name, url, view, ImageView.ScaleType.CENTER_CROP, false);
    }

    // Loads a picture into an artwork target (Glide); an empty address fails at once.
    public static void load(String url, ArtworkCallback<Drawable> callback) {
        // A null or empty address never reaches Glide.
        if (TextUtils.isEmpty(url)) {
            callback.onFailed(null);
            return;
        }
        Glide.with(App.instance).load(url).into(callback);
    }
}

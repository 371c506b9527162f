package app.media;

import android.text.TextUtils;

import com.ixtevex.android.tv.App;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bean.VideoItem;
import app.dispatch.ArgumentDispatchRunnable;
import app.net.TextDownloader;
import app.task.DispatchTask;
import callback.ParseListener;
import okhttp3.Response;

/**
 * The parse job of a play address that goes through a parser. start hands the site's answer to
 * ArgumentDispatchRunnable 16, which runs the job's task (ArgumentTask 16, then showResult) on the
 * executor with a 15 s limit. The parser answers JSON with the playable "url" and optional
 * "header" object; the result reaches the listener on the main thread (DispatchTask 3) and the
 * job finishes. A failure or a time-out goes to onFailed.
 */
public final class ParseRequest {
    /**
     * finish shuts this pool down, and it then takes no new task, so one request serves one job.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final ParseListener listener;
    public final String parseUrl;

    public ParseRequest(String parseUrl, ParseListener listener) {
        // A null parser becomes "", and with no source parse address the url alone is then
        // requested.
        this.parseUrl = parseUrl == null ? "" : parseUrl;
        this.listener = listener;
    }

    public void start(VideoItem item) {
        App.runOnWorker(new ArgumentDispatchRunnable(this, item, 16));
    }

    // Asks the parser for url: parse is the source's own parse address ("" for the job's), flag
    // the source the address belongs to.
    public void showResult(String parse, String url, String flag) {
        String address = TextUtils.isEmpty(parse) ? parseUrl : parse;
        try (Response response = TextDownloader.newCall(address + url).execute()) {
            // Any failure here, including a body that is not JSON, ends in showError.
            JSONObject json = new JSONObject(response.body().string());
            String playUrl = json.optString("url");
            if (TextUtils.isEmpty(playUrl)) {
                onFailed();
                return;
            }
            Map<String, String> headers = new HashMap<>();
            JSONObject header = json.optJSONObject("header");
            if (header != null) {
                for (Iterator<String> names = header.keys(); names.hasNext(); ) {
                    String name = names.next();
                    // Header values that are not strings are stored as their text.
                    headers.put(name, header.optString(name));
                }
            }
            App.postToMain(new DispatchTask(this, headers, playUrl, flag, 3));
        } catch (Exception e) {
            showError();
        }
    }

    public void showError() {
        onFailed();
    }

    // The listener hears of the failure on the main thread, then the job ends.
    public void onFailed() {
        // Posted so the listener runs on the main thread; finish comes only after the listener has
        // been told.
        App.postToMain(() -> {
            if (listener != null) {
                listener.onError();
            }
            finish();
        });
    }

    public void finish() {
        // shutdownNow also interrupts a parse that is still running.
        executor.shutdownNow();
    }
}

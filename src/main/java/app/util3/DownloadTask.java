/*
 * Downloads a URL into a local file and reports the outcome through an optional callback. start
 * skips URLs that begin with file. With no listener it runs download on the calling thread;
 * otherwise it hands the task to a worker. download fetches the response and streams it to the
 * file, then posts success (DispatchRunnable kind 0), per-chunk progress or the error to the main
 * thread.
 */
package app.util3;

import com.ixtevex.android.tv.App;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.dispatch.ArgumentDispatchRunnable;
import app.media.FileUtil;
import app.task.ProgressRunnable;
import app.worker.TaskRunnable;
import app.net.TextDownloader;

public final class DownloadTask {
    public final String url;
    public final File file;
    public final DownloadTask.DownloadCallback listener;

    public interface DownloadCallback {
        void onSuccess(File file);
        void error(String msg);
        void onProgress(int progress);
    }

    public DownloadTask(String url, File file, DownloadTask.DownloadCallback listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    public final void download() {
        try {
            FileUtil.prepareFile(file);
            var response = TextDownloader.newCall(url).execute();
            // A response that is not successful is closed and turned into an IOException, so it
            // reaches the same error path as network and file failures.
            if (!response.isSuccessful()) { response.close(); throw new IOException("HTTP " + response.code()); }
            // A missing Content-Length falls back to 1, so the percentage becomes downloaded bytes
            // times 100. A malformed header throws NumberFormatException and is reported as an
            // error.
            var total = Double.parseDouble(response.header("Content-Length", "1"));
            writeStream(response.body().byteStream(), total);
            if (listener != null) App.postToMain(new DispatchRunnable(this, 0));
        } catch (Exception x) {
            if (listener != null) App.postToMain(new ArgumentDispatchRunnable(this, x, 23));
        }
    }

    public final void writeStream(InputStream stream, double total) throws IOException {
        long downloaded = 0;
        try (var out = new FileOutputStream(file); var input = new BufferedInputStream(stream)) {
            byte[] data = new byte[4096];
            int bytesRead;
            while ((bytesRead = input.read(data)) != -1) {
                downloaded += bytesRead;
                out.write(data, 0, bytesRead);
                // With a total of 8192, the first 4096-byte chunk gives 4096 / 8192 * 100 = 50.
                int percent = (int) (((double) downloaded / total) * 100);
                if (listener != null)
                    App.postToMain(new ProgressRunnable(this, percent, 5));
            }
        }
    }

    public final void start(){
        if (url.startsWith("file")) return;//直接跳过
        if (listener == null) download();
        else  App.runOnWorker(new TaskRunnable(this, 7));
    }

}

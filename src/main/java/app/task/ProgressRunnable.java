package app.task;

import app.util3.DownloadTask;

// Posted by a download for each block written: hands the percentage to the task's listener.
public final class ProgressRunnable implements Runnable {
    public final int kind;
    public final DownloadTask task;
    public final int progress;

    public ProgressRunnable(DownloadTask task, int progress, int kind) {
        this.kind = kind;
        this.task = task;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // The percentage is passed on unchanged, and kind is not read here.
        task.listener.onProgress(progress);
    }
}

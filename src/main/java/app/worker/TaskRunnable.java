package app.worker;

import app.util3.DownloadTask;

// Runs a download on the worker that it was handed to.
public final class TaskRunnable implements Runnable {
    /**
     * Kept for whoever schedules the task; run doesn't read it.
     */
    public final int kind;
    public final DownloadTask task;

    public TaskRunnable(DownloadTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        task.download();
    }
}

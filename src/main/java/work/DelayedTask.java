package work;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Posted by the profile installer's start-up a few seconds after launch: writes the app's
 * compilation profile on a background thread (kind 1), as androidx's ProfileInstaller does.
 */
public final class DelayedTask implements Runnable {
    public final Context context;
    public final int kind;

    public DelayedTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The application context, so the background task keeps no activity alive.
        Context app = context.getApplicationContext();
        // No core thread and zero keep-alive: the single worker ends once the write is done. The
        // kind field is not read.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        executor.execute(() -> ProfileInstaller.writeProfile(app));
        // Lets the queued write finish but refuses any further task.
        executor.shutdown();
    }
}

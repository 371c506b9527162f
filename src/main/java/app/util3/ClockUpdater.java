/*
 * Drives a once-per-second tick for clock text views. start schedules a Timer task that runs at
 * once and then every 1000 ms. Each run posts an ActionRunnable of kind 28 to the main thread,
 * passing the task itself, so the work happens there and not on the Timer thread. create sets up a
 * one-view updater with an HH:mm:ss pattern. cancel and release both stop the timer, and release
 * also drops the listener.
 */
package app.util3;

import android.widget.TextView;

import com.ixtevex.android.tv.App;

import app.callback.ActionRunnable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public final class ClockUpdater {
    public SimpleDateFormat format;
    public Timer timer;
    public TickListener listener;
    public final Date now = new Date();
    public List<TextView> views;

    public interface TickListener {
        void onTick();
    }

    public ClockUpdater(){
        views = new ArrayList<>();
    }

    public static ClockUpdater create(TextView view){
        ClockUpdater updater = new ClockUpdater();
        updater.views.add(view);
        updater.setFormat("HH:mm:ss");
        return updater;
    }

    public final ClockUpdater setFormat(String pattern){
        format = new SimpleDateFormat(pattern, Locale.getDefault());
        return this;
    }

    public final void release(){
        if(timer != null) timer.cancel();
        if(listener != null) listener = null;
    }

    public final void start(){
        // Replaces any earlier timer in the field, so a Timer from a previous start call can no
        // longer be reached by cancel or release.
        timer = new Timer();
        timer.schedule(
                new TickTask(this) {
                    @Override public final void run() { App.postToMain(new ActionRunnable(this, 28)); }
                },
                0, 1000);
    }

    public final ClockUpdater cancel(){
        if(timer != null) timer.cancel();
        return this;
    }

    // One tick of the timer; ActionRunnable 28 reads the updater through outer on the main thread.
    public abstract static class TickTask extends TimerTask {
        public final ClockUpdater outer;

        public TickTask(ClockUpdater outer) {
            this.outer = outer;
        }
    }
}

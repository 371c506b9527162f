/*
 * Defers a single Video1Activity.load call; the stored type is kept but never changes what
 * happens.
 */
package app.task;

import android.util.Pair;

import com.ixtevex.android.tv.ui.activity.Video1Activity;

/**
 * Loads the Video1Activity address again with the next index, the config's next parse.
 */
public final class IndexedTaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final int index;

    /**
     * Arguments arrive as activity, string, index and type, while the fields are assigned type
     * first.
     */
    public IndexedTaskRunnable(Object obj, Object obj2, int i, int i2) {
        this.type = i2;
        this.first = obj;
        this.second = obj2;
        this.index = i;
    }

    @Override
    public final void run() {
        // The switch has only a default, so every type value takes the same path.
        switch (this.type) {
            default:
                Video1Activity video1Activity = (Video1Activity) this.first;
                String str = (String) this.second;
                int i2 = this.index;
                int excludeView = Video1Activity.state;
                // An index of 2 leads to load(str, 3); the stored index itself is never changed.
                video1Activity.load(str, i2 + 1);
                return;
        }
    }
}

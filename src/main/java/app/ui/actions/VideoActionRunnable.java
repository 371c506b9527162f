/*
 * Runnable that performs one of several VideoActivity follow-up jobs chosen by mode. Mode 0
 * reloads, and mode 1 puts the progress view in state 3 and refreshes progress. Mode 2 saves the
 * current history record, and any other mode hides the hint view.
 */
package app.ui.actions;

import android.view.View;

import app.bean.VideoDetail;

import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class VideoActionRunnable implements Runnable {
    public final int mode;

    public final VideoActivity activity;

    public VideoActionRunnable(VideoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.activity.reload(true);
                break;
            }
            case 1: {
                VideoActivity activity = this.activity;
                activity.binding.progress.setState(3);
                activity.updateProgress();
                break;
            }
            case 2: {
                VideoDetail record = this.activity.history;
                // The position is written back with its own value and false before the record is
                // inserted or updated through the history DAO.
                record.setPosition(record.getPosition(), false);
                AppDatabase.get().getHistoryDao().insertOrUpdate(record);
                break;
            }
            default: {
                View hint = this.activity.binding.hint;
                // The binding's hint view is hidden only when it is present.
                if(hint != null) {
                    hint.setVisibility(8);
                }

                break;
            }
        }
    }
}

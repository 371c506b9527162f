package app.ui.actions;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.mianmiTV.yi.R;

import java.io.IOException;

import app.util3.ToastUtil;
import config.VideoConfig;
import dialog.ConfirmDialogHolder;

/**
 * The home's restore offer confirmed: the records come back from the backup, then the video
 * config loads again (HomeLoadCallback tells the user once it has).
 */
public final class RestoreCallback implements ConfirmDialogHolder.Callback {
    public final HomeActivity activity;

    public RestoreCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The restore and the reload both run on a worker thread.
        App.runOnWorker(() -> {
            try {
                AppDatabase.restore();
            } catch (IOException e) {
                // A failed restore stops here, and the config is not loaded again.
                App.postToMain(() -> ToastUtil.show(ToastUtil.getError(R.string.home_restore_failed, e)));
                return;
            }
            // The config load starts only after the records are back in place.
            VideoConfig.Holder.instance.load(new HomeLoadCallback(activity, activity.getString(R.string.home_restored)));
        });
    }
}

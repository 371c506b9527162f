/*
 * Handles the result of a login step during home startup. Success handles the launch intent, sends
 * the config refresh event, loads home and toasts keyword if one is set. Failure may offer to
 * restore a backup, puts the progress layout of the active home UI mode into state 1, resets the
 * activity's result and clears its loading flag.
 */
package app.ui.actions;

import android.text.TextUtils;
import android.widget.TextView;

import app.bean.VideoItem;
import app.callback.LegacyDispatchRunnable;
import config.AppConfig;
import callback.LoginCallback;
import app.event.RefreshEvent;
import app.listener.ActionClickListener;
import app.listener.DispatchClickListener;
import dialog.ConfirmDialogHolder;
import app.ui.home.HomeGridFragment;
import app.ui.home.SimpleHomeFragment;
import app.util3.ToastUtil;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

public final class HomeLoadCallback extends LoginCallback {
    public final HomeActivity activity;
    /**
     * An optional message toasted after success; null or empty shows nothing.
     */
    public final String keyword;

    public HomeLoadCallback(HomeActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void onSuccess() {
        activity.handleIntent(activity.getIntent());
        RefreshEvent.config();
        activity.loadHome();
        if (!TextUtils.isEmpty(keyword))
            ToastUtil.show(keyword);
    }

    @Override
    public final void onError(String msg) {
        // The restore prompt appears only when the error message is empty and a backup file
        // exists; confirm gets a DispatchClickListener with code 11 and cancel an
        // ActionClickListener with code 18.
        if (TextUtils.isEmpty(msg) && AppDatabase.getBackup().exists()) {
            ConfirmDialogHolder confirmDialog = new ConfirmDialogHolder(activity, activity.getString(com.mianmiTV.yi.R.string.home_restore), new RestoreCallback(activity));
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            confirmDialog.dialog.getWindow().setDimAmount(0.0F);
            confirmDialog.dialog.show();
            ((TextView) confirmDialog.binding.confirm).setOnClickListener(new DispatchClickListener(confirmDialog, 11));
            ((TextView) confirmDialog.binding.cancel).setOnClickListener(new ActionClickListener(confirmDialog, 18));
        }
        // UI mode 3 uses the simple home fragment, mode 4 the grid fragment, and every other mode
        // the regular home fragment.
        if (AppConfig.getUiMode() == 3) {
            SimpleHomeFragment simpleHomeFragment = activity.getSimpleHomeFragment();
            if (simpleHomeFragment != null) {
                simpleHomeFragment.binding.progressLayout.setState(1);
            }
        } else if (AppConfig.getUiMode() == 4) {
            HomeGridFragment gridFragment = activity.getGridFragment();
            if (gridFragment != null) {
                gridFragment.binding.progressLayout.setState(1);
            }
        } else if (!activity.getHomeFragment().initialized) {
            // Home fragment not ready yet, retry later
            App.postToMainDelayed(new LegacyDispatchRunnable(this, 20), 1000L);
        } else {
            // Reached only once the regular home fragment is initialized; before that, a
            // LegacyDispatchRunnable wrapping this callback with code 20 is posted to run one
            // second later.
            ProgressLayout progressLayout = (ProgressLayout) activity.getHomeFragment().binding.progress;
            progressLayout.setState(1);
        }
        // These steps run after every error, including the branch that posts the delayed retry.
        activity.result = new VideoItem();
        ToastUtil.show(msg);
        activity.loading = false;
    }
}

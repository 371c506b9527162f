/*
 * Runs one small deferred action, chosen by kind, against target, whose real type depends on kind:
 * menu refresh, activity recreation, thread shutdown, launching live playback, saving records,
 * hiding controls, unlocking views and scrolling lists. Each case returns right after its action.
 * A kind with no case falls through the switch and treats target as a SiteDialog, scrolling its
 * recycler to the index of the current site within the site list. A kind paired with the wrong
 * target type fails with a ClassCastException when run.
 */
package app.callback;

import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;



import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.CastActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VodActivity;
import com.ixtevex.android.tv.ui.custom.CustomSeekView;
import com.ixtevex.android.tv.ui.custom.CustomTypeView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import config.LiveLauncher;
import config.SiteConfig;

import data.Records;


import dialogs.DialogRunnable;
import dialogs.ListDialog;
import dialogs.RestorePositionTask;
import dialogs.SelectPositionTask;
import dialogs.SiteDialog;

import app.ui.actions.HomeLoadCallback;



import config.AppConfig;




import widget.FocusTask;

import java.util.List;
import java.util.Objects;

public final class LegacyDispatchRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public LegacyDispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int which = this.kind;
        boolean failed = true;
        switch (which) {
            case 1: {
                ((Toolbar)this.target).invalidateMenu();
                return;
            }
            case 3: {
                Activity activity = (Activity)this.target;
                // A finishing activity is left alone; any other is recreated.
                if (activity.isFinishing()) return;
                if (Build.VERSION.SDK_INT >= 28) {
                    activity.recreate();
                    return;
                }
                if (failed) {
                    activity.recreate();
                    return;
                }
                return;
            }
            case 8: {
                ((HandlerThread)this.target).quit();
                return;
            }
            case 17: {
                LiveLauncher launcher = (LiveLauncher)this.target;
                Objects.requireNonNull(launcher);
                // The boot_live flag is stored as false before the live screen is launched from
                // the application instance.
                AppConfig.put("boot_live", Boolean.FALSE);
                LiveActivity.launch(App.instance);
                return;
            }
            case 18: {
                // Persists the whole target list through Records.
                Records.saveAll((List)this.target);
                return;
            }
            case 19: {
                CastActivity castActivity = (CastActivity)this.target;
                // Clears the cast control panel's image in Glide, then runs hideRunnable 800 ms
                // later.
                com.bumptech.glide.Glide.with(castActivity.binding.control.image).clear(castActivity.binding.control.image);
                App.postToMainDelayed(castActivity.hideRunnable, 800L);
                return;
            }
            case 20: {
                HomeActivity homeActivity = ((HomeLoadCallback)this.target).activity;
                int homeCode = HomeActivity.CODE;
                ((ProgressLayout)homeActivity.getHomeFragment().binding.progress).setState(1);
                return;
            }
            case 21: {
                int videoCode = Video1Activity.CODE;
                ((LinearLayout)this.target).setVisibility(8);
                return;
            }
            case 22: {
                ((VodActivity)this.target).locked = false;
                return;
            }
            case 23: {
                FocusTask focusTask = (FocusTask)this.target;
                // Selects the task's stored position in its list.
                focusTask.list.select(focusTask.position);
                return;
            }
            case 24: {
                CustomSeekView customSeekView = (CustomSeekView)this.target;
                int seekCode = CustomSeekView.CODE;
                // Asks the seek view to refresh itself.
                customSeekView.refresh();
                return;
            }
            case 25: {
                ((CustomTypeView)this.target).locked = false;
                return;
            }
            case 26: {
                ListDialog listDialog = (ListDialog)this.target;
                // Only a non-empty list is touched: it jumps to the top first, then a
                // DialogRunnable of kind 1 runs on the recycler 50 ms later.
                if (listDialog.adapter.size() > 0) {
                    listDialog.recycler.scrollToPosition(0);
                    listDialog.recycler.postDelayed(new DialogRunnable(listDialog, 1), 50L);
                    return;
                }
                return;
            }
            case 27: {
                SelectPositionTask selectTask = (SelectPositionTask)this.target;
                // Scrolls the recycler to the selected item's stored position.
                selectTask.binding.recycler.scrollToPosition(selectTask.item.position);
                return;
            }
            case 28: {
                RestorePositionTask restoreTask = (RestorePositionTask)this.target;
                // Scrolls the recycler back to the item's stored position.
                restoreTask.binding.recycler.scrollToPosition(restoreTask.item.position);
                return;
            }
        }
        ((SiteDialog)this.target).binding.recycler.scrollToPosition(SiteConfig.Holder.INSTANCE.getSites().indexOf(SiteConfig.Holder.INSTANCE.getCurrent()));
    }
}

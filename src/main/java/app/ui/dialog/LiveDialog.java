/*
 * Lists the live config's sources by name in a single-choice dialog. Picking one dismisses the
 * dialog, stores that source as the config's home and calls the activity's getLive.
 */
package app.ui.dialog;

import android.app.AlertDialog;

import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.mianmiTV.yi.R;

import java.util.List;

import app.bean.Live;
import app.config.LiveConfig;

/**
 * The live screen's menu of live sources: the one chosen becomes home and is read again.
 */
public final class LiveDialog {
    public final LiveActivity activity;

    public LiveDialog(LiveActivity activity) {
        this.activity = activity;
    }

    public void show() {
        LiveConfig config = LiveConfig.Loader.INSTANCE;
        List<Live> lives = config.getLives();
        String[] names = new String[lives.size()];
        for (int i = 0; i < names.length; i++) names[i] = lives.get(i).getName();
        // The home's index preselects its row. A home that is not in the list gives -1, so no row
        // starts checked.
        new AlertDialog.Builder(activity).setTitle(R.string.live_source).setSingleChoiceItems(names, lives.indexOf(config.getHome()), (dialog, which) -> {
            dialog.dismiss();
            config.setHome(lives.get(which));
            activity.getLive();
        }).show();
    }
}

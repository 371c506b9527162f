/*
 * Handles confirm buttons in settings dialogs. Action 0 relaunches the app. Action 1 deletes the
 * saved source configurations of types 0 and 1 and schedules a follow-up task. Other values ask
 * ThemeChangeActivity to restart.
 */
package app.ui.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;
import com.ixtevex.android.tv.ui.activity.ThemeChangeActivity;

import java.util.List;

import app.bean.SourceConfig;
import app.task.DelayedTasks;
import app.util3.ToastUtil;
import base.BaseActivity;

/**
 * 设置对话框确认按钮监听器（通用）
 * 用于多个设置界面的对话框确认按钮
 *
 * 使用方式: new SettingDialogClickListener(this, 0/1/2)
 */
public final class SettingDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BaseActivity target;

    public SettingDialogClickListener(BaseActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // 重启应用
                SettingCustomActivity act = (SettingCustomActivity) target;
                Context context = act.getBaseContext();
                // Relaunch sequence: get the launcher intent, clear the back stack with CLEAR_TOP
                // and NEW_TASK, start it, and finish this activity. System.exit(0) then ends the
                // current process, so no in-memory state from it carries over.
                Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                act.startActivity(i);
                act.finish();
                System.exit(0);
                break;
            case 1:
                // 删除类型 0 和 1 的记录，随后延迟执行任务
                SettingNavActivity navAct = (SettingNavActivity) target;
                // A progress indicator is shown before deletion. DelayedTasks.afterClear runs two
                // seconds after both deletion loops have finished.
                ToastUtil.showProgress(navAct);
                // Each record is deleted by its own url and type. The size checks only skip empty
                // lists, where the loops would do nothing anyway.
                List<SourceConfig> residualVodList = SourceConfig.findByType(0);
                if (residualVodList.size() > 0) {
                    for (int idx = 0; idx < residualVodList.size(); idx++) {
                        SourceConfig.delete(residualVodList.get(idx).getUrl(), residualVodList.get(idx).getType());
                    }
                }
                List<SourceConfig> residualLiveList = SourceConfig.findByType(1);
                if (residualLiveList.size() > 0) {
                    for (int idx = 0; idx < residualLiveList.size(); idx++) {
                        SourceConfig.delete(residualLiveList.get(idx).getUrl(), residualLiveList.get(idx).getType());
                    }
                }
                // new Handler() with no Looper argument binds to the current thread's looper, so
                // this code needs a looper thread such as the UI thread, where dialog callbacks
                // run.
                new Handler().postDelayed(DelayedTasks.afterClear, 2000);
                break;
            default:
                ThemeChangeActivity themeAct = (ThemeChangeActivity) target;
                themeAct.restartApp();
                break;
        }
    }
}

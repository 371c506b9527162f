/*
 * Lets the user choose a home-screen UI mode and a player UI style, and stores the choices through
 * AppConfig and ConfigStore. initViews loads the stored values into uiMode and playerUi and
 * highlights the matching buttons, and the click listeners attached in setListeners drive the rest
 * of the screen. applyUiMode and applyUiModeCompat compare the chosen mode with the stored one: on
 * a change they persist it, adjust the poster flag and offer a restart, and otherwise they only
 * show a notice. showPlayerUiDialog does the same for the player style but needs no restart.
 * getBinding must fill binding before initViews or setListeners use it.
 */
package com.ixtevex.android.tv.ui.activity;

import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

import app.ui.actions.PlayerUiClickListener;
import app.ui.actions.ThemeClickListener;
import app.ui.actions.ThemeOptionClickListener;
import base.BaseActivity;
import config.AppConfig;
import app.ui.binding.ActivityThemeChangeBinding;
import dialog.DialogBuilder;
import config.ConfigStore;

public class ThemeChangeActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public static final int REQUEST_CODE = 0;

    public ActivityThemeChangeBinding binding;
    /**
     * Chosen home mode, 0 to 4 as named by getUiName; initViews replaces this default with the
     * stored value.
     */
    public int uiMode = DEFAULT_INDEX;
    public int playerUi = 1; // 0=原始UI, 1=透明UI

    /**
     * Indexed by playerUi, so playerUi must be 0 or 1 whenever showPlayerUiDialog builds its
     * message.
     */
    public String[] uiNames = {"原始UI", "透明UI"};

    public final void showPlayerUiDialog() {
        DialogBuilder builder;
        // The style is written under the player_ui key only when it differs from AppConfig's
        // current value, so choosing the active style only shows a notice.
        if (playerUi != AppConfig.getPlayerUi()) {
            ConfigStore.put("player_ui", playerUi);
            builder = new DialogBuilder(this, 0).setTitle("播放界面已更新");
            builder.setMessage("已应用" + uiNames[playerUi] + "播放风格，下次播放时生效");
        } else {
            builder = new DialogBuilder(this, 0).setTitle("提示");
            builder.setMessage("当前已经是" + uiNames[playerUi] + "播放风格");
        }
        builder.prepare();
        builder.show();
    }

    public final void applyUiMode() {
        DialogBuilder builder;
        // Only a real change is persisted; the poster flag is set just for modes 0 and 1, and
        // modes 2 to 4 keep whatever flag is already stored.
        if (uiMode != AppConfig.getUiMode()) {
            AppConfig.setUiMode(uiMode);
            // 根据选择的UI模式设置对应的海报开关
            if (uiMode == 0) {
                // 大海报模式
                AppConfig.setPosterEnabled(true);
            } else if (uiMode == 1) {
                // 小海报模式
                AppConfig.setPosterEnabled(false);
            }
            DialogBuilder restartBuilder = new DialogBuilder(this, 0);
            restartBuilder.setTitleRes(R.string.dialog_restart_app);
            restartBuilder.setMessageRes(R.string.dialog_restart_app_tip);
            // The negative button has no listener and only closes the dialog, while the positive
            // one restarts the app so the new mode is read at start-up.
            builder = restartBuilder.setNegativeButton(R.string.dialog_negative, null)
                    .setPositiveButton(R.string.dialog_positive, (dialog, which) -> restartApp());
        } else {
            builder = new DialogBuilder(this, 0).setTitle("提示");
            builder.setMessage("当前已经是" + getUiName(uiMode) + "，无需切换");
            builder.prepare();
        }
        builder.show();
    }

    public final void applyUiModeCompat() {
        DialogBuilder builder;
        if (uiMode != AppConfig.getUiMode()) {
            int currentUiMode = AppConfig.getUiMode();
            // 在大海报(0)与无海报(2)之间切换时，先中转
            if ((currentUiMode == 0 && uiMode == 2) || (currentUiMode == 2 && uiMode == 0)) {
                AppConfig.setUiMode(1); // 先设为小海报中转
                if (currentUiMode == 0) {
                    AppConfig.setPosterEnabled(false); // 关闭海报
                }
            }
            
            AppConfig.setUiMode(uiMode);
            // 根据选择的UI模式设置对应的海报开关
            if (uiMode == 0) {
                // 大海报模式
                AppConfig.setPosterEnabled(true);
            } else if (uiMode == 1) {
                // 小海报模式
                AppConfig.setPosterEnabled(false);
            }
            DialogBuilder restartBuilder = new DialogBuilder(this, 0);
            restartBuilder.setTitleRes(R.string.dialog_restart_app);
            restartBuilder.setMessageRes(R.string.dialog_restart_app_tip);
            builder = restartBuilder.setNegativeButton(R.string.dialog_negative, null)
                    .setPositiveButton(R.string.dialog_positive, (dialog, which) -> restartApp());
        } else {
            builder = new DialogBuilder(this, 0).setTitle("提示");
            builder.setMessage("当前已经是" + getUiName(uiMode) + "，无需切换");
            builder.prepare();
        }
        builder.show();
    }

    /**
     * Gives the display name used in the "already active" notice; any value outside 0 to 4 falls
     * back to the unknown-UI label.
     */
    public final String getUiName(int mode) {
        switch (mode) {
            case 0:
                return "大海报UI";
            case 1:
                return "小海报UI";
            case 2:
                return "无海报UI";
            case 3:
                return "简约UI";
            case 4:
                return "宫格UI";
            default:
                return "未知UI";
        }
    }

    public final void restartApp() {
        // Builds this package's launcher intent; CLEAR_TOP and NEW_TASK start it as a fresh task
        // from this activity's context.
        Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
        // Ending the process after launching means the restarted app rebuilds its state from the
        // stored config rather than from memory.
        System.exit(0);
    }

    public final void updatePlayerUiSelection() {
        binding.buttonPlayerUI1.setSelected(playerUi == 0);
        binding.buttonPlayerUI2.setSelected(playerUi == 1);
    }

    /**
     * Button numbers do not follow mode numbers: buttonFeature3 stands for mode 3 and
     * buttonFeature5 for mode 2, and at most one of them is selected.
     */
    public final void updateUiSelection() {
        binding.buttonFeature1.setSelected(uiMode == 0); // 大海报UI
        binding.buttonFeature2.setSelected(uiMode == 1); // 小海报UI
        binding.buttonFeature3.setSelected(uiMode == 3); // 简约UI
        binding.buttonFeature4.setSelected(uiMode == 4); // 宫格UI
        binding.buttonFeature5.setSelected(uiMode == 2); // 无海报UI
    }

    @Override
    public final ViewBinding getBinding() {
        // Stores the inflated binding in the field, which initViews, setListeners and both
        // selection updaters dereference.
        binding = ActivityThemeChangeBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final void initViews() {
        binding.buttonFeature1.requestFocus();
        // Loading the stored values here lets the apply methods detect whether the user actually
        // changed anything.
        uiMode = AppConfig.getUiMode();
        playerUi = AppConfig.getPlayerUi();
        updateUiSelection();
        updatePlayerUiSelection();
    }

    @Override
    public final void setListeners() {
        // 大海报UI（索引0）
        binding.buttonFeature1.setOnClickListener(new PlayerUiClickListener(this, 0));
        // 小海报UI（索引1）
        binding.buttonFeature2.setOnClickListener(new ThemeClickListener(this, 0));
        // 简约UI（索引3）
        binding.buttonFeature3.setOnClickListener(new ThemeOptionClickListener(this, 0));
        // 宫格UI（索引4）
        binding.buttonFeature4.setOnClickListener(new PlayerUiClickListener(this, 1));
        // 无海报UI（索引2）
        binding.buttonFeature5.setOnClickListener(new ThemeClickListener(this, 1));

        binding.buttonPlayerUI1.setOnClickListener(new ThemeOptionClickListener(this, 1));
        binding.buttonPlayerUI2.setOnClickListener(new PlayerUiClickListener(this, 2));
    }
}

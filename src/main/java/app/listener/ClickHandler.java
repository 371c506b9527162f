/*
 * Routes clicks from many screens and dialogs through one View.OnClickListener. The type given to
 * the constructor picks a branch in onClick, which casts target to the class that branch expects
 * and acts on it. Types 1 to 13 have their own cases, and every other value opens history from a
 * HomeFragment. A target that does not match its type therefore throws ClassCastException only
 * when the view is clicked.
 */
package app.listener;

import android.content.ClipboardManager;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import callbacks.ShareChannel;

import com.google.android.material.slider.Slider;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.CrashActivity;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.NoticeCardActivity;
import com.ixtevex.android.tv.ui.activity.PushActivity;
import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomTitleView;
import com.mianmiTV.yi.R;

import app.media.FileUtil;
import app.ui.home.HomeFragment;

import app.user.AccountRequest;
import server.PayManager;

import config.AppConfig;

import cat.ereza.customactivityoncrash.config.CaocConfig;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import app.ui.dialog.ConfigDialog;
import dialog.LinkDialogHolder;
import dialog.LoginCallback;
import dialog.LoginDialogHolder;
import dialog.SliderDialog;

import app.bean.SourceConfig;

import prefs.SettingStore;

import textfield.IconActionDelegate;
import textfield.PasswordToggleDelegate;

import util.LinkParser;
import app.util3.ToastUtil;

import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {

    // selects which kind of target this listener handles
    public final int type;

    public final Object target;

    public ClickHandler(
            Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int one = 1;
        int zero = 0;
        switch (this.type) {
            case 1:
                ControlsOverlay.handleClick((ControlsOverlay) this.target, view);
                return;
            case 2:
                ((IconActionDelegate) this.target).performAction();
                return;
            case 3:
                PasswordToggleDelegate passwordToggle = (PasswordToggleDelegate) this.target;
                TextView textView = passwordToggle.editText;
                if (textView != null) {
                    // The cursor is read before the swap and restored after it, so a toggle leaves
                    // the cursor where it was; a negative value means no selection and is not
                    // restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggle.editText;
                    // Counts as masked when the current method is a PasswordTransformationMethod.
                    // The click then shows plain text; otherwise it masks the text again.
                    int masked = textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod) ? one : zero;
                    if (masked != 0) {
                        passwordToggle.editText.setTransformationMethod(null);
                    } else {
                        passwordToggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggle.editText.setSelection(selectionEnd);
                    }
                    passwordToggle.refreshIcon();
                    return;
                }
                return;
            case 4:
                PayManager shareRequest = (PayManager) this.target;
                ((ShareChannel) shareRequest.callback).select("cancel");
                shareRequest.finish();
                return;
            case 5:
                CrashActivity crashActivity = (CrashActivity) this.target;
                int crashDefault = CrashActivity.DEFAULT_VALUE;
                // updateState runs with 0 and then 1 before the restart. restartApplication needs
                // the CaocConfig carried in the launching intent, and requireNonNull throws if the
                // intent has none.
                crashActivity.updateState(zero);
                crashActivity.updateState(one);
                CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(crashActivity.getIntent());
                Objects.requireNonNull(config);
                CustomActivityOnCrash.restartApplication(crashActivity, config);
                return;
            case 6:
                NoticeCardActivity noticeCardActivity = (NoticeCardActivity) this.target;
                int noticeDefault = NoticeCardActivity.DEFAULT_VALUE;
                noticeCardActivity.handleConfirm();
                return;
            case 7:
                PushActivity pushActivity = (PushActivity) this.target;
                int pushDefault = PushActivity.DEFAULT_VALUE;
                Objects.requireNonNull(pushActivity);
                // Reads the clipboard through the app-wide instance. An empty or missing clip does
                // nothing; otherwise LinkParser parses the text and VideoActivity plays the
                // result.
                CharSequence text = ((ClipboardManager) App.instance.getSystemService("clipboard")).getText();
                if (!TextUtils.isEmpty(text)) {
                    VideoActivity.start(pushActivity, LinkParser.parse(text.toString()), false);
                    return;
                }
                return;
            case 8:
                SettingDanmuActivity settingActivity = (SettingDanmuActivity) this.target;
                int danmuDefault = SettingDanmuActivity.DEFAULT_VALUE;
                Objects.requireNonNull(settingActivity);
                // Stores the inverse of the current danmu_load value, then reads it back through
                // AppConfig, so the label shows on or off for the value actually stored.
                SettingStore.put("danmu_load", !AppConfig.isDanmuLoad());
                settingActivity.binding.danmuLoadText.setText(settingActivity.getString(AppConfig.isDanmuLoad() ? R.string.setting_on : R.string.setting_off));
                return;
            case 9:
                CustomTitleView.Listener titleListener = (CustomTitleView.Listener) this.target;
                int titleDefault = CustomTitleView.DEFAULT_VALUE;
                ((HomeActivity) titleListener).onTitleClick();
                return;
            case 10:
                ConfigDialog dialogHolder = (ConfigDialog) this.target;
                String name = dialogHolder.binding.name.getText().toString().trim();
                String url = FileUtil.normalize(dialogHolder.binding.url.getText().toString().trim());
                // In edit mode, the entry stored under the original URL and type is rewritten with
                // the new URL and saved before the checks below.
                if (dialogHolder.edit) {
                    SourceConfig siteConfig = SourceConfig.find(dialogHolder.originalUrl, dialogHolder.type);
                    siteConfig.setUrl(url);
                    siteConfig.save();
                }
                // An empty URL deletes the entry kept under the original URL; the callback below
                // still runs, with a lookup on the empty URL.
                if (url.isEmpty()) {
                    SourceConfig.delete(dialogHolder.originalUrl, dialogHolder.type);
                }
                // With no name, the config is looked up by URL alone; otherwise findWithName also
                // receives the name. Either result reaches the callback before the dialog closes.
                if (name.isEmpty()) {
                    dialogHolder.callback.onSaved(SourceConfig.find(url, dialogHolder.type));
                } else {
                    dialogHolder.callback.onSaved(SourceConfig.findWithName(url, name, dialogHolder.type));
                }
                dialogHolder.dialog.dismiss();
                return;
            case 11:
                LoginDialogHolder loginHolder = (LoginDialogHolder) this.target;
                String account = loginHolder.binding.username.getText().toString();
                String password = loginHolder.binding.password.getText().toString();
                // Login needs an account of at least 5 characters and a password of at least 6.
                // For example, a 5-character password shows the toast and sends nothing.
                if (account.length() >= 5 && password.length() >= 6) {
                    // The account, "|" and the password are passed to a_2.w, and its result goes
                    // to AccountRequest.login with a LoginCallback bound to this holder.
                    String credentials = android.support.v4.media.a_2.w(account, "|", password);
                    new AccountRequest().login(credentials, new LoginCallback(loginHolder));
                    return;
                }
                ToastUtil.show("\u8d26\u53f7/\u5bc6\u7801\u4e0d\u80fd\u5c0f\u4e8e6\u4f4d");
                return;
            case 12:
                LinkDialogHolder linkHolder = (LinkDialogHolder) this.target;
                ((HomeActivity) linkHolder.callback).finish();
                linkHolder.dialog.dismiss();
                return;
            case 13:
                SliderDialog sliderDialog = (SliderDialog) this.target;
                // The slider value is truncated to an int, so 7.9 becomes 7. The same value goes
                // to the listener and is stored as the cast volume before the dialog closes.
                sliderDialog.listener.onValueSelected((int) ((Slider) sliderDialog.binding.slider).getValue());
                AppConfig.putCastVolume((int) ((Slider) sliderDialog.binding.slider).getValue());
                sliderDialog.dialog.dismiss();
                return;
            default:
                // Any type outside 1 to 13, including 0, lands here and needs a HomeFragment
                // target.
                HomeFragment fragment = (HomeFragment) this.target;
                int fragmentDefault = HomeFragment.DEFAULT_VALUE;
                HistoryActivity.start(fragment.getHostActivity());
                return;
        }
    }
}

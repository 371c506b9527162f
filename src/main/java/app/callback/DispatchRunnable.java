/*
 * Runs one deferred action, chosen by kind, against target, whose real type depends on kind:
 * toolbar menus, profile writing, relayout, toasts, the home notice, image clearing, a floating
 * popup and list refreshes. Each case does its one action and returns. Any kind without its own
 * case, including an unknown number, reaches the default and treats target as a
 * ListDialog.SecondaryCallback. Anything thrown is caught and rethrown unchanged through
 * sneakyThrow, so run keeps the plain Runnable signature.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.NoticeCardActivity;
import com.ixtevex.android.tv.ui.activity.RankingActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomTypeView;
import com.mianmiTV.yi.R;

import app.ui.binding.PanelBinding;
import dialogs.ListDialog;
import dialogs.PopupDialog;
import flags.LaunchState;
import config.ConfigStore;
import app.util3.ToastUtil;
import app.util3.DimenUtils;
import widget.FloatingView;
import widget.SelectionTask;
import widget.ShowTask;

import java.io.Closeable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {

    /**
     * Cast to a different type in each case, so the caller must pair kind and target, or run ends
     * in a ClassCastException.
     */
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 1:
                    ((Toolbar) target).showOverflowMenu();
                    return;
                case 9:
                    // Hands the context to the AndroidX profile installer so it writes the app's
                    // baseline profile.
                    androidx.profileinstaller.ProfileInstaller.writeProfile((Context) target);
                    return;
                case 17:
                    ((TextInputLayout) target).getEditText().requestLayout();
                    return;
                case 19:
                    // Shows the exception's message as a toast.
                    ToastUtil.show(((Exception) target).getMessage());
                    return;
                case 20:
                    ((HomeActivity) target).binding.infoIcon.setImageResource(R.drawable.ic_home_info_unread);
                    return;
                case 21:
                    // this$0 is the HomeActivity that encloses the ConfigCallback target.
                    HomeActivity homeActivity = ((HomeActivity.ConfigCallback) target).this$0;
                    int homeCode = HomeActivity.CODE;
                    Objects.requireNonNull(homeActivity);
                    // If LaunchState.noticeShown is already set, the notice is not opened again.
                    if (LaunchState.noticeShown) {
                        return;
                    }
                    // The "{}" default is compared literally below, so a missing config skips JSON
                    // parsing; malformed JSON only prints its stack trace and leaves notice empty,
                    // so nothing opens.
                    String config = ConfigStore.getString("custom_config", "{}");
                    String notice = "";
                    try {
                        if (!config.equals("{}")) {
                            notice = new JSONObject(config).optString("notice", "");
                        }
                    } catch (JSONException e4) {
                        e4.printStackTrace();
                    }
                    // Opens the notice only if it has text and today's date, formatted yyyy-MM-dd
                    // in the default locale, differs from the stored notice_disable_date; a
                    // matching stored date suppresses it for the rest of that day.
                    if (!TextUtils.isEmpty(notice) && !new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()).equals(ConfigStore.getString("notice_disable_date", ""))) {
                        homeActivity.startActivity(new Intent(homeActivity, NoticeCardActivity.class));
                        return;
                    }
                    return;
                case 22:
                    // The toast uses the ranking callback's outer context.
                    Toast.makeText(((RankingActivity.RankingCallback) target).outer, "网络请求失败", Toast.LENGTH_SHORT).show();
                    return;
                case 23:
                    Video1Activity videoActivity = (Video1Activity) target;
                    PanelBinding control = (PanelBinding) videoActivity.binding.control;
                    // Clears whatever Glide is loading or showing in the control panel's image
                    // view, then runs hideRunnable on the main thread 800 ms later.
                    com.bumptech.glide.Glide.with(control.image).clear(control.image);
                    App.postToMainDelayed(videoActivity.hideRunnable, 800L);
                    return;
                case 24:
                    int videoCode = VideoActivity.CODE;
                    ((LinearLayout) target).setVisibility(8);
                    return;
                case 25:
                    SelectionTask selection = (SelectionTask) target;
                    // Selects the task's stored position in its list.
                    selection.list.select(selection.position);
                    return;
                case 26:
                    ((CustomTypeView) target).locked = false;
                    return;
                case 27:
                    FloatingView floatingView = ((ShowTask) target).view;
                    // Acts only when no popup exists yet and an activity is current; once dialog
                    // is set, later runs do nothing.
                    if (floatingView.dialog == null && App.instance.currentActivity != null) {
                        // An Android view can have only one parent, so the view is detached from
                        // any current one before PopupDialog receives it.
                        if (floatingView.getParent() != null) {
                            ((ViewGroup) floatingView.getParent()).removeView(floatingView);
                        }
                        PopupDialog popup = new PopupDialog(floatingView);
                        WindowManager.LayoutParams attributes = popup.dialog.getWindow().getAttributes();
                        // Each side is 80% of the screen, truncated to int: a 1920 by 1080 screen
                        // gives 1536 wide and 864 high.
                        attributes.height = (int) (DimenUtils.getScreenHeight() * 0.8f);
                        attributes.width = (int) (DimenUtils.getScreenWidth() * 0.8f);
                        popup.dialog.getWindow().setAttributes(attributes);
                        // A dim amount of zero leaves the content behind the popup undarkened.
                        popup.dialog.getWindow().setDimAmount(0.0f);
                        popup.dialog.show();
                        // Storing the popup makes the null check above skip later runs; the view's
                        // pending task is then posted to the main thread.
                        floatingView.dialog = popup;
                        App.postToMain(floatingView.pendingTask);
                        return;
                    }
                    return;
                case 28:
                    ((ListDialog.PrimaryCallback) target).refresh();
                    return;
                default:
                    ((ListDialog.SecondaryCallback) target).refresh();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from Closeable.close) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable propagates
        // as is; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

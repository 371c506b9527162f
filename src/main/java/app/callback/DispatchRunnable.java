package app.callback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.g1_2;
import androidx.media3.exoplayer.dash.DashMediaSource;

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

import checks.NullChecks;
import controller.ContentController;
import core.Attachable;
import databinding.PlayerControlBinding;
import dialogs.ListDialog;
import dialogs.PopupDialog;
import drag.DragHelper;
import drm.Session;
import drm.SessionManager;
import endicon.DropdownDelegate;
import endicon.IconDelegate;
import executor.ImmediateExecutor;
import flags.LaunchState;
import media.Period;
import media.ProgressivePeriod;
import prefs.Prefs;
import source.MediaPeriodImpl;
import tasks.QueuedCall;
import util.Notifier;
import util.ScreenSize;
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

/**
 * One Runnable serving many posted actions. kind picks the action and target must be the type that
 * case casts to. A wrong pairing fails with ClassCastException only when run, not when
 * constructed.
 */
public final class DispatchRunnable implements Runnable {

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
                case 0:
                    // The runnable is cleared only after it returns. If it throws, the field keeps
                    // it, and running this task again runs it again.
                    ActivityHost.PendingRunExecutor executor = (ActivityHost.PendingRunExecutor) target;
                    Runnable runnable = executor.runnable;
                    if (runnable != null) {
                        runnable.run();
                        executor.runnable = null;
                    }
                    return;
                case 1:
                    ((Toolbar) target).p();
                    return;
                case 2:
                    ((g1_2) target).c(false);
                    return;
                case 3:
                    androidx.emoji2.text.f_2.b_2 emojiTask = (androidx.emoji2.text.f_2.b_2) target;
                    emojiTask.c();
                    return;
                case 4:
                    DashMediaSource dashMediaSource = (DashMediaSource) target;
                    int dashCode = DashMediaSource.g0;
                    dashMediaSource.E(false);
                    return;
                case 5:
                    SessionManager.SessionReference reference = (SessionManager.SessionReference) target;
                    // The released flag makes this one-shot: a second run does nothing, so the
                    // session is released at most once.
                    if (!reference.released) {
                        Session session = reference.session;
                        if (session != null) {
                            session.release(reference.eventDispatcher);
                        }
                        reference.this$0.references.remove(reference);
                        reference.released = true;
                        return;
                    }
                    return;
                case 6:
                    MediaPeriodImpl period = (MediaPeriodImpl) target;
                    // ready is set first so that tryFinishPrepare sees it.
                    period.ready = true;
                    period.tryFinishPrepare();
                    return;
                case 7:
                    ProgressivePeriod progressive = (ProgressivePeriod) target;
                    // After release, no continue-loading request is sent. Before release, a
                    // missing callback fails fast with NullPointerException.
                    if (!progressive.released) {
                        Period.Callback callback = progressive.callback;
                        Objects.requireNonNull(callback);
                        callback.onContinueLoadingRequested(progressive);
                        return;
                    }
                    return;
                case 8:
                    androidx.media3.ui.b_2 controlView = (androidx.media3.ui.b_2) target;
                    float[] speeds = androidx.media3.ui.b_2.O0;
                    controlView.p();
                    return;
                case 9:
                    androidx.profileinstaller.c_2.c((Context) target, ImmediateExecutor.INSTANCE, androidx.profileinstaller.c_2.a, false);
                    return;
                case 10:
                    android.support.v4.media.a_2.D(target);
                    NullChecks.checkParameter(null, "this$0");
                    throw null;
                case 11:
                    androidx.room.c_2 tracker = (androidx.room.c_2) target;
                    // Locks tracker.l, then tableState. Code that takes both should take them in
                    // this order. close() may throw a checked IOException, which the catch below
                    // rethrows.
                    synchronized (tracker.l) {
                        tracker.g = false;
                        androidx.room.c_2.b_2 tableState = tracker.i;
                        synchronized (tableState) {
                            Arrays.fill(tableState.b, false);
                            tableState.d = true;
                        }
                        Closeable closeable = tracker.h;
                        if (closeable != null) {
                            closeable.close();
                            return;
                        }
                        return;
                    }
                case 12:
                    QueuedCall queuedCall = (QueuedCall) target;
                    NullChecks.checkParameter(queuedCall, "this$0");
                    queuedCall.action.execute();
                    return;
                case 14:
                    SideSheetBehavior.d_2 settleTask = (SideSheetBehavior.d_2) target;
                    // Flag cleared before deciding. While the drag helper still settles, a() gets
                    // the same state again. Otherwise z() runs only if h is still 2.
                    settleTask.b = false;
                    DragHelper dragHelper = settleTask.this$0.i;
                    if (!(dragHelper != null && dragHelper.continueSettling())) {
                        SideSheetBehavior sideSheetBehavior = settleTask.this$0;
                        if (sideSheetBehavior.h == 2) {
                            sideSheetBehavior.z(settleTask.a);
                            return;
                        }
                        return;
                    }
                    settleTask.a(settleTask.a);
                    return;
                case 15:
                    ((IconDelegate) target).animateIcon(true);
                    return;
                case 16:
                    DropdownDelegate dropdown = (DropdownDelegate) target;
                    // Popup state is read once, so the icon and the cached flag agree.
                    boolean isPopupShowing = dropdown.autoComplete.isPopupShowing();
                    dropdown.updateIcon(isPopupShowing);
                    dropdown.popupShowing = isPopupShowing;
                    return;
                case 17:
                    ((TextInputLayout) target).d.requestLayout();
                    return;
                case 18:
                    ContentController controller = (ContentController) target;
                    Attachable attached = controller.attached;
                    // finish() runs whether or not anything was attached.
                    if (attached != null) {
                        attached.detach();
                    }
                    controller.finish();
                    return;
                case 19:
                    Notifier.show(((Exception) target).getMessage());
                    return;
                case 20:
                    ((HomeActivity) target).binding.infoIcon.setImageResource(R.drawable.ic_home_info_unread);
                    return;
                case 21:
                    HomeActivity homeActivity = ((HomeActivity.ConfigCallback) target).this$0;
                    int homeCode = HomeActivity.CODE;
                    Objects.requireNonNull(homeActivity);
                    // Returns early once noticeShown is set; this case never sets it.
                    if (LaunchState.noticeShown) {
                        return;
                    }
                    String config = Prefs.getString("custom_config", "{}");
                    String notice = "";
                    try {
                        // The default "{}" skips parsing. A parse failure is logged and leaves
                        // notice empty, so no card opens.
                        if (!config.equals("{}")) {
                            notice = new JSONObject(config).optString("notice", "");
                        }
                    } catch (JSONException e4) {
                        e4.printStackTrace();
                    }
                    // The card opens only for a non-empty notice and when notice_disable_date
                    // differs from today's yyyy-MM-dd string. Storing today's date suppresses it
                    // for the rest of that day.
                    if (!TextUtils.isEmpty(notice) && !new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()).equals(Prefs.getString("notice_disable_date", ""))) {
                        homeActivity.startActivity(new Intent(homeActivity, NoticeCardActivity.class));
                        return;
                    }
                    return;
                case 22:
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(((RankingActivity.RankingCallback) target).outer, "网络请求失败", 0).show();
                    return;
                case 23:
                    Video1Activity videoActivity = (Video1Activity) target;
                    PlayerControlBinding control = (PlayerControlBinding) videoActivity.binding.control;
                    com.bumptech.glide.e_2.d(control.image);
                    // Controls hide 800 ms later.
                    App.post(videoActivity.hideRunnable, 800L);
                    return;
                case 24:
                    int videoCode = VideoActivity.CODE;
                    ((LinearLayout) target).setVisibility(8);
                    return;
                case 25:
                    SelectionTask selection = (SelectionTask) target;
                    selection.list.select(selection.position);
                    return;
                case 26:
                    ((CustomTypeView) target).locked = false;
                    return;
                case 27:
                    FloatingView floatingView = ((ShowTask) target).view;
                    // Nothing is shown when a popup already exists or no activity is current.
                    if (floatingView.dialog == null && App.instance.activity != null) {
                        // A view can have only one parent, so it is detached before the dialog
                        // adopts it.
                        if (floatingView.getParent() != null) {
                            ((ViewGroup) floatingView.getParent()).removeView(floatingView);
                        }
                        PopupDialog popup = new PopupDialog(floatingView);
                        WindowManager.LayoutParams attributes = popup.dialog.getWindow().getAttributes();
                        // 80% of the screen each way, e.g. 1920x1080 gives 1536x864.
                        attributes.height = (int) (ScreenSize.height() * 0.8f);
                        attributes.width = (int) (ScreenSize.width() * 0.8f);
                        popup.dialog.getWindow().setAttributes(attributes);
                        // Zero dim leaves the content behind undarkened.
                        popup.dialog.getWindow().setDimAmount(0.0f);
                        popup.dialog.show();
                        // The dialog is stored before pendingTask is dispatched.
                        floatingView.dialog = popup;
                        App.dispatch(floatingView.pendingTask);
                        return;
                    }
                    return;
                case 28:
                    ((ListDialog.PrimaryCallback) target).refresh();
                    return;
                // Handles every kind without a case, including 13.
                default:
                    ((ListDialog.SecondaryCallback) target).refresh();
                    return;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves run() unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from Closeable.close) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so it never fails. The throw always happens.
        throw (T) thrown;
    }
}

/*
 * Dispatches a view click to one of about twenty actions, picked by the kind integer fixed at
 * construction and applied to a target object. The concrete type of that target depends on kind.
 * Each case casts target to the type it expects, so pairing a kind with the wrong object throws
 * ClassCastException on the first click. Actions include showing crash details, starting screens,
 * checking login input, clearing stored link settings, launching a subtitle file picker and
 * dismissing dialogs. Any kind without its own case, such as 0 to 2 or 4 to 5, falls to the
 * default branch and is treated as an update dialog.
 */
package app.listener;

import android.Manifest;
import android.app.Activity;
import android.app.UiModeManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.ui.PlayerControlView;

import callbacks.ShareChannel;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.CrashActivity;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.PushActivity;
import com.ixtevex.android.tv.ui.activity.ServiceActivity;
import com.ixtevex.android.tv.ui.activity.UpdateActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.mianmiTV.yi.R;

import app.media.ViewCallback;

import server.Server;

import adapter.PlaybackToggle;

import dialog.DialogBuilder;

import permission.PermissionRequest;

import dialog.ConfirmDialogHolder;
import dialog.DialogHolder;
import app.ui.dialog.ConfigDialog;
import dialog.InputDialogHolder;
import dialog.LinkDialogHolder;
import dialog.LoginDialogHolder;
import dialog.SearchDialogHolder;
import dialog.SubtitleDialogHolder;
import dialog.SwitchHolder;
import dialog.UpdateDialogHolder;

import config.ConfigStore;

import util.LinkParser;
import app.util3.ToastUtil;

import server.PayManager;


import java.util.Objects;


/**
 * Click listener that runs one of several actions on {@code target}, chosen by {@code kind}.
 */
public final class ActionClickListener implements android.view.View.OnClickListener {

    /**
     * Selects the switch branch in onClick and stays fixed for the listener's lifetime.
     */
    public final int kind;
    /**
     * Object acted on; its required type depends on kind, for example kind 6 needs an Activity and
     * kind 14 a LoginDialogHolder.
     */
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (kind) {
            case 3:
                final DefaultErrorActivity errorActivity = (DefaultErrorActivity) target;
                Objects.requireNonNull(errorActivity);

                // Builds a details dialog from the crash information that CustomActivityOnCrash
                // reads out of the activity's launch intent.
                AlertDialog.Builder errorBuilder = new AlertDialog.Builder(errorActivity);
                errorBuilder.setTitle(R.string.customactivityoncrash_error_activity_error_details_title);
                errorBuilder.setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(errorActivity, errorActivity.getIntent()));
                // show() returns the dialog, so the message TextView can only be looked up once
                // the dialog is shown. The neutral button hands off to DialogClickListener kind 0,
                // and the positive button has no listener, so it only closes.
                TextView textView = (TextView) errorBuilder.setPositiveButton(R.string.customactivityoncrash_error_activity_error_details_close, null)
                        .setNeutralButton(R.string.customactivityoncrash_error_activity_error_details_copy, new DialogClickListener(errorActivity, 0))
                        .show()
                        .findViewById(android.R.id.message);
                // findViewById can return null when the dialog has no message view, in which case
                // the resize is skipped. getDimension yields pixels, which is why COMPLEX_UNIT_PX
                // is used.
                if (textView != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            errorActivity.getResources().getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size));
                }
                break;
            case 6:
                HistoryActivity.start((Activity) target);
                break;
            case 7:
                // Reports a fixed payment channel string to the pay manager's callback, which must
                // be a ShareChannel, then closes the manager.
                final PayManager pd = (PayManager) target;
                ((ShareChannel) pd.callback).select("alipay");
                pd.dismiss();
                break;
            case 8:
                int flag = CrashActivity.STATE;
                final CrashActivity crashActivity = (CrashActivity) target;
                Objects.requireNonNull(crashActivity);

                // Same details dialog as kind 3, but with its own strings, no extra button and the
                // default text size.
                AlertDialog.Builder crashBuilder = new AlertDialog.Builder(crashActivity);
                crashBuilder.setTitle(R.string.crash_details_title);
                crashBuilder.setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(crashActivity, crashActivity.getIntent()));
                crashBuilder.setPositiveButton(R.string.crash_details_close, null).show();
                break;
            case 9:
                final HistoryActivity historyActivity = (HistoryActivity) target;
                // The delete button has three behaviours. In edit mode a tap asks for
                // confirmation, with the positive button routed to DialogClickListener kind 1.
                // With records present it enters delete mode. With an empty list it hides the
                // button.
                if (historyActivity.adapter.editing) {
                    DialogBuilder builder = new DialogBuilder(historyActivity, 0);
                    builder.setTitleRes(R.string.dialog_delete_record);
                    builder.setMessageRes(R.string.dialog_delete_history);
                    builder.setNegativeButton(R.string.dialog_negative, null)
                            .setPositiveButton(R.string.dialog_positive, new DialogClickListener(historyActivity, 1)).show();
                } else if (historyActivity.adapter.getItemCount() > 0) {
                    historyActivity.adapter.setDelete(true);
                } else {
                    ((ImageView) historyActivity.binding.delete).setVisibility(View.GONE);
                }
                break;
            case 10:
                final PushActivity pushActivity = (PushActivity) target;
                int pushFlag = PushActivity.STATE;
                // The tab extra defaults to 2 when absent and picks which server URL is opened
                // with ACTION_VIEW in another app.
                int tab = pushActivity.getIntent().getIntExtra("tab", 2);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(Server.Holder.INSTANCE.getUrl(tab)));
                pushActivity.startActivity(intent);
                break;
            case 11:
                final ServiceActivity service_act = (ServiceActivity) target;
                int serviceFlag = ServiceActivity.STATE;
                // The clipboard may hold null or empty text; TextUtils.isEmpty covers both, so
                // nothing starts in either case.
                ClipboardManager clipboard = (ClipboardManager) App.instance.getSystemService(Context.CLIPBOARD_SERVICE);
                CharSequence content = clipboard.getText();
                if (!TextUtils.isEmpty(content)) {
                    // Clipboard text is parsed by LinkParser and played directly, with
                    // VideoActivity's boolean argument set to false.
                    VideoActivity.start(service_act, LinkParser.parse(content.toString()), false);
                }
                break;
            case 12:
                int flag_2 = UpdateActivity.STATE;
                ((UpdateActivity) target).dismissUpdate();
                break;
            case 13:
                final ConfigDialog dialogViewHolder1 = (ConfigDialog) target;
                // Asks for write-storage permission through the config dialog's activity; the
                // outcome goes to ViewCallback kind 10, which holds the same dialog.
                new PermissionRequest(dialogViewHolder1.activity).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new ViewCallback(dialogViewHolder1, 10));
                break;
            case 14:
                final LoginDialogHolder holder_2 = (LoginDialogHolder) target;
                String name = holder_2.binding.username.getText().toString();
                String password = holder_2.binding.password.getText().toString();
                // Example: name "user1" (5 chars) and password "abc123" (6 chars) pass and are
                // sent as "user1|abc123". A 4-char name or a 5-char password only shows a toast.
                if (name.length() >= 5 && password.length() >= 6) {
                    holder_2.login(name + "|" + password);
                } else {
                    ToastUtil.show("账号/密码不能小于6位");
                }
                break;
            case 15:
                final LinkDialogHolder dialogFragment1 = (LinkDialogHolder) target;
                // The link dialog's callback must be a HomeActivity; the cast fails otherwise, and
                // requireNonNull rejects null before any setting is removed.
                HomeActivity callback = (HomeActivity) dialogFragment1.callback;
                Objects.requireNonNull(callback);

                // Both stored URL keys are removed before loadHome, so the reload does not see the
                // old values; the dialog closes last.
                ConfigStore.remove("adm_url");
                ConfigStore.remove("app_urls");

                HomeActivity homeActivity = callback;
                homeActivity.loadHome();
                dialogFragment1.dialog.dismiss();
                break;
            case 16:
                final SearchDialogHolder dialogFragment = (SearchDialogHolder) target;
                String name_2 = ((TextInputEditText) dialogFragment.binding.input).getText().toString().trim();
                // Input is trimmed first, so whitespace-only text counts as empty and no search
                // runs; the dialog is dismissed either way.
                if (name_2.length() > 0) {
                    dialogFragment.callback.onSearch(name_2);
                }
                dialogFragment.dialog.dismiss();
                break;
            case 17:
                ((InputDialogHolder) target).dialog.dismiss();
                break;
            case 18:
                ((ConfirmDialogHolder) target).dialog.dismiss();
                break;
            case 19:
                final PlaybackToggle button = ((SwitchHolder) target).toggle;
                // Passes true only when the toggle's state equals 3, otherwise false.
                button.update(button.state == 3);
                break;
            case 20:
                final SubtitleDialogHolder fragment = (SubtitleDialogHolder) target;
                // A registered subtitle callback takes over entirely; only when none is set does
                // the listener build a system file picker itself.
                SubtitleDialogHolder.Callback callback_2 = fragment.callback;
                if (callback_2 != null) {
                    callback_2.onChooseSubtitle(fragment);
                } else {
                    String[] mimeTypes = new String[]{"application/x-subrip", "text/x-ssa", "text/vtt", "application/ttml+xml", "text/*", "application/octet-stream"};
                    PackageManager packageManager = App.instance.getPackageManager();
                    final UiModeManager uiModeManager = (UiModeManager) App.instance.getSystemService(Context.UI_MODE_SERVICE);
                    // Treats the device as a TV when the UI mode reports television or a vendor TV
                    // feature flag is present.
                    boolean fiTv = uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION || packageManager.hasSystemFeature("amazon.hardware.fire_tv");
                    boolean photoPicker = false;
                    // On non-TV devices, ACTION_OPEN_DOCUMENT is used only when some app resolves
                    // a probe intent and one more test holds. Either the SDK is R or newer, or the
                    // device has a touchscreen, lacks HDMI-CEC and is not from one excluded
                    // manufacturer.
                    if (!fiTv) {
                        Intent captureIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        captureIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        captureIntent.setType("video/*");
                        boolean photoPickerAvailable = captureIntent.resolveActivity(App.instance.getPackageManager()) != null;
                        photoPicker = photoPickerAvailable && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                                (packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) && !packageManager.hasSystemFeature(PackageManager.FEATURE_HDMI_CEC) && !Build.MANUFACTURER.equalsIgnoreCase("zidoo")));
                    }

                    // Devices that cannot use the document picker fall back to GET_CONTENT.
                    String PICKFILE_EXTRA_PATH = (fiTv || !photoPicker) ? Intent.ACTION_GET_CONTENT : Intent.ACTION_OPEN_DOCUMENT;

                    Intent intent_2 = new Intent(PICKFILE_EXTRA_PATH);
                    intent_2.setType("*/*");
                    intent_2.addCategory(Intent.CATEGORY_OPENABLE);
                    intent_2.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    intent_2.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    intent_2.putExtra(DocumentsContract.EXTRA_SHOW_ADVANCED, true);

                    // The chooser starts only when some activity resolves the intent; its result
                    // returns to the activity under request code 9999.
                    if (intent_2.resolveActivity(App.instance.getPackageManager()) != null) {
                        fragment.activity.startActivityForResult(Intent.createChooser(intent_2, ""), 9999);
                    }
                }
                // Runs in both branches, so the owner closes whether the callback handled the
                // choice, a picker was launched or no picker was found.
                fragment.owner.close();
                break;
            case 21:
                ((DialogHolder) target).dialog.dismiss();
                break;
            default:
                ((UpdateDialogHolder) target).dismiss();
                break;
        }
    }
}

package app.ui.dialog;

import com.ixtevex.android.tv.ui.activity.UserActivity;

import app.ui.actions.UserLoadCallback;
import app.user.AccountRequest;
import dialog.AdmDialogState;

// The VIP packages the user screen lists, opening on adapter.position; once paid the user is read again.
public final class PayDialog {
    public final UserActivity activity;
    public final AdmDialogState packages;
    public final AdmDialogState.Params adapter;

    public PayDialog(UserActivity activity) {
        this.activity = activity;
        // Without user info the money passed is null.
        packages = new AdmDialogState(activity, activity.userInfo == null ? null : activity.userInfo.getMoney(), activity.groups);
        adapter = packages.params;
        // After a payment the account is fetched again, so the user screen shows the new state.
        packages.done = () -> new AccountRequest().refresh(new UserLoadCallback(activity));
    }

    public void show() {
        packages.show();
    }
}

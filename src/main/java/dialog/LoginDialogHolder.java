package dialog;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.ui.activity.UserActivity;
import com.mianmiTV.yi.R;

import app.listener.ActionClickListener;
import app.ui.binding.DialogLoginBinding;
import app.user.AccountRequest;
import textfield.PasswordToggleDelegate;

// The login dialog of the user screen: account and password, sent to the backend as one.
public final class LoginDialogHolder {
    public final UserActivity activity;
    public final DialogLoginBinding binding;
    public final AlertDialog dialog;

    /**
     * The views are wired once, here. show() only shows the dialog.
     */
    public LoginDialogHolder(UserActivity activity) {
        this.activity = activity;
        binding = DialogLoginBinding.inflate(activity.getLayoutInflater());
        dialog = new MaterialAlertDialogBuilder(activity).setView(binding.getRoot()).create();
        // Login checks the lengths and sends "account|password" (ActionClickListener 14).
        binding.confirm.setOnClickListener(new ActionClickListener(this, 14));
        // The password's eye icon shows or hides it (ClickHandler 3).
        new PasswordToggleDelegate(binding.root.findViewById(R.id.passwordLayout));
    }

    public void show() {
        dialog.show();
    }

    // credentials is "account|password".
    public void login(String credentials) {
        new AccountRequest().login(credentials, new LoginCallback(this));
    }
}

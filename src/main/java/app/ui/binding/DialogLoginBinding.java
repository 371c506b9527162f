/*
 * Binds the login dialog: username and password fields and a confirm control. All are found by id
 * once after dialog_login is inflated without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

// Views of the login dialog.
public final class DialogLoginBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText username;
    public final EditText password;
    public final View confirm;

    public DialogLoginBinding(LinearLayout root) {
        this.root = root;
        username = root.findViewById(R.id.username);
        // This class sets no input type, so how the password text is shown depends only on the
        // layout.
        password = root.findViewById(R.id.password);
        confirm = root.findViewById(R.id.confirm);
    }

    public static DialogLoginBinding inflate(LayoutInflater inflater) {
        return new DialogLoginBinding((LinearLayout) inflater.inflate(R.layout.dialog_login, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

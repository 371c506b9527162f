/*
 * Binds the one-line input dialog: its EditText and its confirm and cancel controls. All are found
 * by id once after dialog_input is inflated without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

// Views of the one-line input dialog.
public final class DialogInputBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText input;
    public final View confirm;
    public final View cancel;

    public DialogInputBinding(LinearLayout root) {
        this.root = root;
        this.input = root.findViewById(R.id.input);
        // confirm and cancel are typed as View, so only View methods such as setOnClickListener
        // are available without a cast.
        this.confirm = root.findViewById(R.id.confirm);
        this.cancel = root.findViewById(R.id.cancel);
    }

    public static DialogInputBinding inflate(LayoutInflater inflater) {
        return new DialogInputBinding((LinearLayout) inflater.inflate(R.layout.dialog_input, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

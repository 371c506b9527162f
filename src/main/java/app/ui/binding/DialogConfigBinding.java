/*
 * Binds the config address dialog. name and url are EditTexts; choose, negative and positive are
 * kept as plain Views, so only View methods reach them without a cast. inflate builds
 * dialog_config without a parent and leaves attaching it to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

// Views of the config address dialog.
public final class DialogConfigBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText name;
    public final EditText url;
    public final View choose;
    public final View negative;
    public final View positive;

    public DialogConfigBinding(LinearLayout root) {
        this.root = root;
        name = root.findViewById(R.id.name);
        url = root.findViewById(R.id.url);
        choose = root.findViewById(R.id.choose);
        negative = root.findViewById(R.id.negative);
        // If any id is missing from the layout, its field is null and fails only when it is used.
        positive = root.findViewById(R.id.positive);
    }

    public static DialogConfigBinding inflate(LayoutInflater inflater) {
        return new DialogConfigBinding((LinearLayout) inflater.inflate(R.layout.dialog_config, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Binds the update dialog. version and desc show the release text, progressBar shows the download,
 * and confirm and cancel are TextViews. All are found by id once after dialog_update is inflated
 * without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

// Views of dialog_update: version, notes, the download progress and the two buttons.
public final class DialogUpdateBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView version;
    public final TextView desc;
    public final ProgressBar progressBar;
    public final TextView confirm;
    public final TextView cancel;

    public DialogUpdateBinding(LinearLayout root) {
        this.root = root;
        version = root.findViewById(R.id.version);
        desc = root.findViewById(R.id.desc);
        // The progress bar is only looked up here; its visibility and progress are left to the
        // code that uses the binding.
        progressBar = root.findViewById(R.id.progressBar);
        confirm = root.findViewById(R.id.confirm);
        cancel = root.findViewById(R.id.cancel);
    }

    public static DialogUpdateBinding inflate(LayoutInflater inflater) {
        return new DialogUpdateBinding((LinearLayout) inflater.inflate(R.layout.dialog_update, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

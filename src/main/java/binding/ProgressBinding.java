/*
 * Wraps the spinner inflated from view_progress. The spinner is its own root, so getRoot and
 * progressView are the same view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

// Binding of view_progress: the loading spinner that ProgressLayout centres over its content.
public final class ProgressBinding implements ViewBinding {
    public final ProgressBar progressView;

    public ProgressBinding(ProgressBar progressView) {
        this.progressView = progressView;
    }

    public static ProgressBinding inflate(LayoutInflater inflater) {
        // With a null parent the spinner stays unattached until the caller adds it.
        return new ProgressBinding((ProgressBar) inflater.inflate(R.layout.view_progress, null, false));
    }

    @Override
    public View getRoot() {
        return progressView;
    }
}

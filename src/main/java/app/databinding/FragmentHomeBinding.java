/*
 * Binds the home fragment's layout. inflate builds the tree from R.layout.fragment_home, and the
 * constructor looks up the blurb, the progress layout and the rows grid by id once, so callers
 * read fields instead of searching. getRoot returns the LinearLayout that serves as the fragment's
 * view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.custom.ProgressLayout;
import com.mianmiTV.yi.R;

// Views of fragment_home: the blurb line and the rows inside their progress layout.
public final class FragmentHomeBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView blurb;
    public final ProgressLayout progress;
    public final VerticalGridView recycler;

    public FragmentHomeBinding(LinearLayout root) {
        this.root = root;
        blurb = root.findViewById(R.id.blurb);
        progress = root.findViewById(R.id.progress);
        recycler = root.findViewById(R.id.recycler);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout parameters and the view is not
        // added to it here. The cast throws if the layout's root is not a LinearLayout.
        return new FragmentHomeBinding((LinearLayout) inflater.inflate(R.layout.fragment_home, container, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * One binding serves two screens: inflate takes the layout id from the caller, then the
 * constructor looks up the list and the delete button by id in whatever was built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

// Views of activity_history and activity_keep: the list and, on history, the delete button.
public final class ListBinding implements ViewBinding {
    public final View root;
    public final RecyclerView list;
    /**
     * delete is null when the inflated layout has no R.id.delete view, because findViewById
     * returns null, so callers must check it before use.
     */
    public final ImageView delete;

    private ListBinding(View root) {
        this.root = root;
        list = root.findViewById(R.id.list);
        delete = root.findViewById(R.id.delete);
    }

    public static ListBinding inflate(LayoutInflater inflater, int layout) {
        // With a null parent, the root's own layout_ attributes from the XML are not applied.
        return new ListBinding(inflater.inflate(layout, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

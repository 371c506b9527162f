/*
 * Binds fragment_grid. The private constructor is reached only through inflate, which builds the
 * tree without attaching it and looks up the grid by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

// Views of fragment_grid: the grid of rows.
public final class GridBinding implements ViewBinding {
    public final View root;
    /**
     * The grid is typed as a plain View, so callers must cast it to its real class before using
     * grid-specific methods.
     */
    public final View grid;

    private GridBinding(View root) {
        this.root = root;
        grid = root.findViewById(R.id.grid);
    }

    public static GridBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return new GridBinding(inflater.inflate(R.layout.fragment_grid, container, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

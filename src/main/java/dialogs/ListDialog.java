/*
 * Holds the recycler a list dialog draws in and an adapter whose rows sit in a plain mutable list;
 * size reports that list's count. Each callback type exposes only refresh, which subclasses
 * implement to redraw rows.
 */
package dialogs;

import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

// List dialog with its rows and the callbacks that refresh them.
public final class ListDialog {
    public final Adapter adapter = new Adapter();
    public final CustomRecyclerView recycler;

    public ListDialog(CustomRecyclerView recycler) {
        this.recycler = recycler;
    }

    public static final class Adapter {
        public final List<Object> items = new ArrayList<>();

        public int size() {
            return items.size();
        }
    }

    public abstract static class PrimaryCallback {
        public abstract void refresh();
    }

    public abstract static class SecondaryCallback {
        public abstract void refresh();
    }
}

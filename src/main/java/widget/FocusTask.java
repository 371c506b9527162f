package widget;

import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

// Selects a row of a list once it is laid out.
public final class FocusTask {
    public final CustomRecyclerView list;
    /**
     * Final fields: each task is bound to one list and row.
     */
    public final int position;

    public FocusTask(CustomRecyclerView list, int position) {
        this.list = list;
        this.position = position;
    }
}

package dialogs;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

// Binding of the list dialogs: the list is the whole view.
public final class ListBinding implements ViewBinding {
    public final CustomRecyclerView recycler;

    public ListBinding(CustomRecyclerView recycler) {
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        return recycler;
    }
}

package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// RecyclerView of the app's list dialogs.
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Scrolls to the row and gives it the focus once it is laid out.
    public void select(int position) {
        scrollToPosition(position);
        // Posted because the row's holder exists only after the layout pass that follows the
        // scroll. A row still not laid out then gets no focus.
        post(() -> {
            ViewHolder holder = findViewHolderForAdapterPosition(position);
            View row = holder == null ? null : holder.itemView;
            if (row != null) row.requestFocus();
        });
    }
}

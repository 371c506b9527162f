/*
 * Handles a tap on one row of a ChoiceAdapter. It records the position as selected in both the
 * adapter and the item's selection, reports the item to the adapter's listener, then rebinds every
 * row. kind is stored, but every value takes the same branch.
 */
package app.listener;

import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ChoiceAdapter;

/**
 * Click listener for an adapter item at {@code position}; {@code kind} selects the adapter type.
 */
public final class ChoiceClickListener implements android.view.View.OnClickListener {

    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public ChoiceClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (kind) {
            default:
                final int pos = position;
                final ChoiceAdapter choiceAdapter = (ChoiceAdapter) adapter;
                choiceAdapter.selected = pos;
                choiceAdapter.item.getSelection().select(pos);
                choiceAdapter.listener.onItemClick(choiceAdapter.item);
                // Rebinding the full range refreshes the row that lost the selection as well as
                // the new one, since this listener never reads the previous position.
                choiceAdapter.notifyItemRangeChanged(0, choiceAdapter.getItemCount());
                break;
        }
    }
}

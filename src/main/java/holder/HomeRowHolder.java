/*
 * Leanback presenter that draws each HomeItem as a single item_word text view and attaches an
 * ItemClickListener tagged 8 that holds this presenter and the item. owner is an untyped Object,
 * so whatever reads it on click has to cast it.
 */
package holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.mianmiTV.yi.R;

import app.listener.ItemClickListener;
import model.HomeItem;

/**
 * Presents the entries of a home row by name; a click shows the entry through owner (a HomeView).
 */
public final class HomeRowHolder extends Presenter {
    public final Object owner;

    public HomeRowHolder(Object owner) {
        this.owner = owner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because the presenter framework adds the view to the
        // row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_word, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object object) {
        HomeItem item = (HomeItem) object;
        ((TextView) holder.view).setText(item.name);
        holder.view.setOnClickListener(new ItemClickListener(this, item, 8));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}

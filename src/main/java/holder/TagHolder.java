/*
 * Leanback presenter that draws each tag as an item_word text view and sets an ItemClickListener
 * tagged 11 that holds this presenter and the tag. Every bind replaces the listener, so a recycled
 * view points at its current tag.
 */
package holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.mianmiTV.yi.R;

import app.listener.ItemClickListener;
import model.ListItem;

/**
 * Presents tags by name; a click shows what the tag lists through owner.
 */
public final class TagHolder extends Presenter {
    public interface Owner {
        void showTag(ListItem item);
    }

    public final Owner owner;

    public TagHolder(Owner owner) {
        this.owner = owner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_word, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object object) {
        // This is model.ListItem, not the list dialogs' row type of the same name.
        ListItem item = (ListItem) object;
        ((TextView) holder.view).setText(item.name);
        holder.view.setOnClickListener(new ItemClickListener(this, item, 11));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
    }
}

/*
 * inflate builds one card from item_home_card in the parent's context. The constructor looks the
 * three views up by id once, so later code reads fields instead of searching.
 */
package app.pool;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.mianmiTV.yi.R;

/**
 * Views of a poster card (item_home_card): the poster, the name and the note over it.
 */
public final class CardViewHolder {
    public final FrameLayout root;
    public final TextView title;
    public final TextView note;
    public final ShapeableImageView image;

    public CardViewHolder(FrameLayout root) {
        this.root = root;
        // Field and id names differ: title reads R.id.name and note reads R.id.remark.
        this.title = root.findViewById(R.id.name);
        this.note = root.findViewById(R.id.remark);
        this.image = root.findViewById(R.id.image);
    }

    public static CardViewHolder inflate(ViewGroup parent) {
        // attachToRoot false uses parent's layout parameters without adding the card to it. The
        // cast requires the layout's root to be a FrameLayout.
        return new CardViewHolder((FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_card, parent, false));
    }
}

/*
 * Holds a home poster card's views, inflated from item_home_card using the parent's context. It
 * does not implement ViewBinding, so callers reach the card through the root field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.mianmiTV.yi.R;

/**
 * Views of a poster card with its badge (the site) and caption (the year) as well
 * (item_home_card).
 */
public final class ExtendedCardViewHolder {
    public final FrameLayout root;
    public final TextView title;
    public final TextView caption;
    public final TextView badge;
    public final TextView note;
    public final ShapeableImageView image;

    public ExtendedCardViewHolder(FrameLayout root) {
        this.root = root;
        // Field names differ from the ids: title is name, caption is year, badge is site and note
        // is remark.
        this.title = root.findViewById(R.id.name);
        this.caption = root.findViewById(R.id.year);
        this.badge = root.findViewById(R.id.site);
        this.note = root.findViewById(R.id.remark);
        this.image = root.findViewById(R.id.image);
    }

    public static ExtendedCardViewHolder inflate(ViewGroup parent) {
        // The parent is passed with attach false, so the card gets layout params for that parent
        // type without being added to it; the caller adds the card.
        return new ExtendedCardViewHolder((FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_card, parent, false));
    }
}

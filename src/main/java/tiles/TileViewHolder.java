/*
 * Holds the two views of a tile card, found by id once, so binding code does not look them up
 * again.
 */
package tiles;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.mianmiTV.yi.R;

/**
 * Views of a wide tile card (item_home_tile): the picture and the name under it.
 */
public final class TileViewHolder {
    public final RelativeLayout root;
    public final TextView title;
    public final ShapeableImageView image;

    public TileViewHolder(RelativeLayout root) {
        this.root = root;
        this.title = root.findViewById(R.id.name);
        this.image = root.findViewById(R.id.image);
    }

    public static TileViewHolder inflate(ViewGroup parent) {
        // attachToRoot is false so the adapter adds the view itself. The cast requires the
        // layout's root to be a RelativeLayout.
        return new TileViewHolder((RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_tile, parent, false));
    }
}

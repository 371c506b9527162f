/*
 * Carries the home grid layout's views as final fields so the screen reads them without lookups.
 * Unlike the inflating bindings, this one neither inflates nor searches: the caller finds all
 * twenty views and passes them in, and the constructor only stores them. Each of the five hot
 * slots comes as a container, an image and a caption. getRoot returns the outer RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtevex.android.tv.ui.custom.MarqueeTextView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

// Views of fragment_home_grid that HomeGridFragment keeps: the history card, the five hot items
// and the rows in their progress layout.
public final class FragmentHomeGridBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout historyCard;
    public final MarqueeTextView historyName;
    /**
     * The hot slots are numbered 1 to 5. Slot n is the three fields hotItemN, hotItemNImage and
     * hotItemNText, which the constructor takes in that same order.
     */
    public final RelativeLayout hotItem1;
    public final ShapeableImageView hotItem1Image;
    public final TextView hotItem1Text;
    public final RelativeLayout hotItem2;
    public final ShapeableImageView hotItem2Image;
    public final TextView hotItem2Text;
    public final RelativeLayout hotItem3;
    public final ShapeableImageView hotItem3Image;
    public final TextView hotItem3Text;
    public final RelativeLayout hotItem4;
    public final ShapeableImageView hotItem4Image;
    public final TextView hotItem4Text;
    public final RelativeLayout hotItem5;
    public final ShapeableImageView hotItem5Image;
    public final TextView hotItem5Text;
    public final ProgressLayout progressLayout;
    public final VerticalGridView recycler;

    /**
     * Arguments are positional and several share a type, so swapping two of the same type, such as
     * two TextViews or two RelativeLayouts, still compiles and binds the wrong view. No argument
     * is checked for null.
     */
    public FragmentHomeGridBinding(RelativeLayout root, RelativeLayout historyCard, MarqueeTextView historyName,
            RelativeLayout hotItem1, ShapeableImageView hotItem1Image, TextView hotItem1Text,
            RelativeLayout hotItem2, ShapeableImageView hotItem2Image, TextView hotItem2Text,
            RelativeLayout hotItem3, ShapeableImageView hotItem3Image, TextView hotItem3Text,
            RelativeLayout hotItem4, ShapeableImageView hotItem4Image, TextView hotItem4Text,
            RelativeLayout hotItem5, ShapeableImageView hotItem5Image, TextView hotItem5Text,
            ProgressLayout progressLayout, VerticalGridView recycler) {
        this.root = root;
        this.historyCard = historyCard;
        this.historyName = historyName;
        this.hotItem1 = hotItem1;
        this.hotItem1Image = hotItem1Image;
        this.hotItem1Text = hotItem1Text;
        this.hotItem2 = hotItem2;
        this.hotItem2Image = hotItem2Image;
        this.hotItem2Text = hotItem2Text;
        this.hotItem3 = hotItem3;
        this.hotItem3Image = hotItem3Image;
        this.hotItem3Text = hotItem3Text;
        this.hotItem4 = hotItem4;
        this.hotItem4Image = hotItem4Image;
        this.hotItem4Text = hotItem4Text;
        this.hotItem5 = hotItem5;
        this.hotItem5Image = hotItem5Image;
        this.hotItem5Text = hotItem5Text;
        this.progressLayout = progressLayout;
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

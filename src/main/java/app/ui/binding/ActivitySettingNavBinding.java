/*
 * Groups the views of one settings screen so callers can reach each row and its text or icon
 * through a field instead of a lookup. The constructor takes every view by position and stores it
 * unchanged, and getRoot hands back the scroll container that holds them all.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the settings menu layout. The fields are public and final, so they are set
 * once in the constructor and read directly by callers; nothing here checks them for null.
 */
public final class ActivitySettingNavBinding implements ViewBinding {
    /**
     * The outermost view; getRoot returns it, so whatever is passed here is what gets attached
     * when the screen is shown.
     */
    public final NestedScrollView rootScroll;
    public final LinearLayout row1;
    public final TextView text1;
    public final LinearLayout row2;
    public final TextView text2;
    public final LinearLayout row3;
    public final TextView text3;
    public final LinearLayout row4;
    public final LinearLayout row5;
    public final LinearLayout row6;
    public final TextView text4;
    public final ImageView icon1;
    public final LinearLayout row7;
    public final ImageView icon2;
    /**
     * Filled from the constructor parameter text5, so field and parameter names differ; the
     * matching TextView must still be the fifteenth argument.
     */
    public final TextView cacheText;
    public final LinearLayout row8;
    public final LinearLayout row9;
    public final TextView text6;
    public final LinearLayout row10;
    public final TextView text7;
    public final ImageView icon3;
    public final LinearLayout row11;
    public final ImageView icon4;
    public final TextView text8;
    public final ImageView icon5;
    public final ImageView icon6;
    public final LinearLayout row12;
    public final TextView text9;

    /**
     * Arguments are matched by position only, and runs of one type such as row4, row5 and row6
     * mean two swapped views still compile and are then read under the wrong name, so the argument
     * order has to stay in step with the field order.
     */
    public ActivitySettingNavBinding(NestedScrollView rootScroll,
                             LinearLayout row1, TextView text1,
                             LinearLayout row2, TextView text2,
                             LinearLayout row3, TextView text3,
                             LinearLayout row4, LinearLayout row5, LinearLayout row6,
                             TextView text4, ImageView icon1, LinearLayout row7, ImageView icon2,
                             TextView text5, LinearLayout row8, LinearLayout row9,
                             TextView text6, LinearLayout row10, TextView text7, ImageView icon3,
                             LinearLayout row11, ImageView icon4, TextView text8, ImageView icon5,
                             ImageView icon6, LinearLayout row12, TextView text9) {
        this.rootScroll = rootScroll;
        this.row1 = row1;
        this.text1 = text1;
        this.row2 = row2;
        this.text2 = text2;
        this.row3 = row3;
        this.text3 = text3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.text4 = text4;
        this.icon1 = icon1;
        this.row7 = row7;
        this.icon2 = icon2;
        this.cacheText = text5;
        this.row8 = row8;
        this.row9 = row9;
        this.text6 = text6;
        this.row10 = row10;
        this.text7 = text7;
        this.icon3 = icon3;
        this.row11 = row11;
        this.icon4 = icon4;
        this.text8 = text8;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.row12 = row12;
        this.text9 = text9;
    }

    /**
     * Returns the scroll view given first to the constructor; no other field is consulted.
     */
    @Override
    public final View getRoot() {
        return rootScroll;
    }

}

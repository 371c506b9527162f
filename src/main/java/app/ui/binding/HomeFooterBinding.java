/*
 * Holds the rows and text views of one scrollable screen, each set once through a positional
 * constructor and exposed as a final field. getRoot returns the NestedScrollView, the container
 * callers attach; the other fields are its children, reached directly instead of by ID lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * The class has no inflate or bind method, so whatever creates it must find all 36 views itself
 * and pass them in constructor order.
 */
public final class HomeFooterBinding implements ViewBinding {
    public final NestedScrollView rootScroll;
    public final LinearLayout row1;
    public final TextView text1;
    public final LinearLayout row2;
    public final TextView text2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final TextView text3;
    public final LinearLayout row5;
    public final TextView text4;
    public final LinearLayout row6;
    public final TextView text5;
    public final LinearLayout row7;
    public final TextView text6;
    public final LinearLayout row8;
    public final TextView text7;
    public final LinearLayout row9;
    public final TextView text8;
    /**
     * text9 follows text8 with no row between them, breaking the row-then-text pattern, so
     * counting row and text pairs gives the wrong position for every argument after this one.
     */
    public final TextView text9;
    public final LinearLayout row10;
    public final TextView text10;
    public final LinearLayout row11;
    public final TextView text11;
    public final LinearLayout row12;
    public final TextView text12;
    public final LinearLayout row13;
    public final TextView text13;
    public final LinearLayout row14;
    /**
     * row14, row15 and row16 come back to back before text14, another place where the pairing
     * pattern does not hold.
     */
    public final LinearLayout row15;
    public final LinearLayout row16;
    public final TextView text14;
    public final LinearLayout row17;
    public final TextView text15;
    public final LinearLayout row18;
    public final TextView text16;
    public final LinearLayout row19;

    /**
     * Matching is positional only; many adjacent parameters share a type, so a swapped argument
     * compiles and the view is silently stored under another name. Each parameter is copied to the
     * field of the same name, with no null checks.
     */
    public HomeFooterBinding(NestedScrollView rootScroll,
                             LinearLayout row1, TextView text1,
                             LinearLayout row2, TextView text2,
                             LinearLayout row3, LinearLayout row4, TextView text3,
                             LinearLayout row5, TextView text4,
                             LinearLayout row6, TextView text5,
                             LinearLayout row7, TextView text6,
                             LinearLayout row8, TextView text7,
                             LinearLayout row9, TextView text8, TextView text9,
                             LinearLayout row10, TextView text10,
                             LinearLayout row11, TextView text11,
                             LinearLayout row12, TextView text12,
                             LinearLayout row13, TextView text13,
                             LinearLayout row14, LinearLayout row15, LinearLayout row16,
                             TextView text14, LinearLayout row17, TextView text15,
                             LinearLayout row18, TextView text16, LinearLayout row19) {
        this.rootScroll = rootScroll;
        this.row1 = row1;
        this.text1 = text1;
        this.row2 = row2;
        this.text2 = text2;
        this.row3 = row3;
        this.row4 = row4;
        this.text3 = text3;
        this.row5 = row5;
        this.text4 = text4;
        this.row6 = row6;
        this.text5 = text5;
        this.row7 = row7;
        this.text6 = text6;
        this.row8 = row8;
        this.text7 = text7;
        this.row9 = row9;
        this.text8 = text8;
        this.text9 = text9;
        this.row10 = row10;
        this.text10 = text10;
        this.row11 = row11;
        this.text11 = text11;
        this.row12 = row12;
        this.text12 = text12;
        this.row13 = row13;
        this.text13 = text13;
        this.row14 = row14;
        this.row15 = row15;
        this.row16 = row16;
        this.text14 = text14;
        this.row17 = row17;
        this.text15 = text15;
        this.row18 = row18;
        this.text16 = text16;
        this.row19 = row19;
    }

    /**
     * Returns the scroll view passed first to the constructor.
     */
    @Override
    public final View getRoot() {
        return rootScroll;
    }

}

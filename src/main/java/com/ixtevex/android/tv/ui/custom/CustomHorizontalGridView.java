package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

/**
 * The horizontal rows of the video screens (flags, episodes, qualities, parts...).
 */
public class CustomHorizontalGridView extends HorizontalGridView {
    /**
     * Only the layout-inflation constructor is declared, so code that creates this view must pass
     * an AttributeSet.
     */
    public CustomHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

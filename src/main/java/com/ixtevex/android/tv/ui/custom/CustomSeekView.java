package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

// Seek bar of the player; refresh() redraws it after the position changed.
public class CustomSeekView extends SeekBar {
    public static final int CODE = 0;

    public CustomSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This only schedules a redraw, so progress and max must already be set.
     */
    public void refresh() {
        invalidate();
    }
}

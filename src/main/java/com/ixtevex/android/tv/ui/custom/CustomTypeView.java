package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

// Row of type tabs. Keys are ignored while locked; the kind switches unlock it when a switch ends.
public class CustomTypeView extends LinearLayout {
    public boolean locked;

    public CustomTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While locked, every key counts as handled, so none reaches the tabs or moves focus away.
        return locked || super.dispatchKeyEvent(event);
    }
}

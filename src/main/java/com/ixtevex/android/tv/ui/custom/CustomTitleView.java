package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.listener.ClickHandler;

/**
 * The home screen's title (the site name); a click on it goes to the listener (ClickHandler 9),
 * which is the home screen.
 */
public class CustomTitleView extends AppCompatTextView {
    public static final int DEFAULT_VALUE = 0;

    public interface Listener {
        void onTitleClick();
    }

    public CustomTitleView(Context context) {
        super(context);
    }

    public CustomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        // Each call replaces the view's previous click listener, because a view holds only one.
        setOnClickListener(new ClickHandler(listener, 9));
    }
}

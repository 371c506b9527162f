package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

/**
 * A vertical grid of rows that hands focus back to the screen's views: up from the first row goes
 * to the header, left from a row's first card to the list beside the grid.
 */
public class CustomVerticalGridView extends VerticalGridView {
    private View header;
    private View recycler;

    public CustomVerticalGridView(Context context) {
        super(context);
    }

    public CustomVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Either view may be null. The matching redirect is then skipped and the key takes the normal
     * path.
     */
    public void setHeader(View header, View recycler) {
        this.header = header;
        this.recycler = recycler;
    }

    public void scrollToTop() {
        setSelectedPosition(0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && getFocusedChild() != null) {
            // Any key other than up searches to the left. Only up and left act on the result
            // below.
            View found = focusSearch(getFocusedChild().findFocus(), event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : View.FOCUS_LEFT);
            // A target outside this grid, or no target at all, means the key would leave it, as up
            // from the first row or left from a row's first card does.
            boolean leaves = found == null || !isAncestorOf(found);
            // The result of requestFocus is returned as is: if the header refuses focus, the key
            // is reported unhandled and super never sees it.
            if (leaves && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && header != null) return header.requestFocus();
            if (leaves && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && recycler != null) return recycler.requestFocus();
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean isAncestorOf(View view) {
        // Climbs the parents until one is not a View, which happens at the window's root.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == this) return true;
        }
        return false;
    }
}

/*
 * Extends a ViewPager for D-pad navigation, where left and right keys first move focus inside the
 * current page and only change page when focus cannot move further that way. arrowScroll asks
 * FocusFinder for the next view and compares its left edge with the focused view's left edge to
 * tell a real sideways move from a wrap-around. At the first or last page it shakes the focused
 * view instead of moving. executeKeyEvent passes only key-down DPAD_LEFT/RIGHT events to
 * arrowScroll, and every page change is immediate because setCurrentItem(int) never animates.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.TextView;

import com.mianmiTV.yi.R;

import androidx.viewpager.widget.ViewPager;
import app.util3.DimenUtils;

public class CustomViewPager extends ViewPager {

    public Animation shakeAnimation;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        shakeAnimation = DimenUtils.loadAnimation(R.anim.shake);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    /**
     * Advances one page only when an adapter exists and the current page is not the last; for
     * example, with 5 pages, page 4 returns false and stays put.
     */
    private boolean moveToNextItem() {
        boolean bool = (getAdapter() != null) && (getCurrentItem() < (getAdapter().getCount() - 1));
        if (bool) setCurrentItem(getCurrentItem() + 1, false);
        return bool;
    }

    // Bounds of the view relative to this pager
    private Rect getRelativeRect(Rect rect, View v) {
        if (rect == null) rect = new Rect();
        if (v == null) {
            rect.set(0, 0, 0, 0);
            return rect;
        }
        rect.left = v.getLeft();
        rect.right = v.getRight();
        rect.top = v.getTop();
        rect.bottom = v.getBottom();
        ViewParent mParent = v.getParent();
        while (mParent instanceof ViewGroup && mParent != this) {
            ViewGroup parent = (ViewGroup) mParent;
            rect.left += parent.getLeft();
            rect.right += parent.getRight();
            rect.top += parent.getTop();
            rect.bottom += parent.getBottom();
            mParent = mParent.getParent();
        }
        return rect;
    }

    /**
     * Shared by both getRelativeRect calls in arrowScroll, so each left value is copied into an
     * int before the next call overwrites the rect.
     */
    public Rect tempRect = new Rect();

    @Override
    public final boolean arrowScroll(int direction) {
        boolean handle = false;

        // Only keep the current focus when it lies inside this pager
        boolean isInterceptKeyEvent = false;
        View currentFocused = this.findFocus();
        // A focus that is the pager itself or lies outside it is treated as no focus, so
        // FocusFinder searches from the pager's own edge.
        if (currentFocused != this) {
            if (currentFocused != null) {
                ViewParent parent;
                for(parent = currentFocused.getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
                    if (parent == this) {
                        isInterceptKeyEvent = true;
                        break;
                    }
                }
                if (!isInterceptKeyEvent) {
                    currentFocused = null;
                }
            } else {
                currentFocused = null;
            }
        } else {
            currentFocused = null;
        }


        View nextFocused = FocusFinder.getInstance().findNextFocus(this, currentFocused, direction);

        if (nextFocused != null && nextFocused != currentFocused) {
            if (direction == View.FOCUS_LEFT) {
                // A left move whose target is not actually further left (for example current left
                // 300, next left 500) means FocusFinder wrapped, so the page turns back instead.
                int nextFocusedLeft = getRelativeRect(tempRect, nextFocused).left;
                int currFocusedLeft = getRelativeRect(tempRect, currentFocused).left;
                if (currentFocused != null && nextFocusedLeft >= currFocusedLeft) {
                    if (getCurrentItem() > 0) {
                        setCurrentItem(getCurrentItem() - 1, false);
                        handle = true;
                    }
                } else {
                    handle = nextFocused.requestFocus();
                }
            } else if (direction == View.FOCUS_RIGHT) {
                int nextFocusedLeft = getRelativeRect(tempRect, nextFocused).left;
                int currFocusedLeft = getRelativeRect(tempRect, currentFocused).left;
                // For example, current left 400 and next left 100 means nothing lies further right
                // on this page, so the next page is shown instead of moving focus.
                if (currentFocused != null && nextFocusedLeft <= currFocusedLeft) {
                    handle = moveToNextItem();
                } else {
                    handle = nextFocused.requestFocus();
                }
            }
        } else {
            // No new focus target: at the edge pages the key is consumed and the focused view
            // shakes; otherwise the page changes.
            if (direction == View.FOCUS_LEFT) {
                if (getCurrentItem() == 0) {
                    handle = true;
                    if (currentFocused != null) {
                        currentFocused.clearAnimation();
                        currentFocused.startAnimation(shakeAnimation);
                    }
                } else if (getCurrentItem() > 0) {
                    setCurrentItem(getCurrentItem() - 1, false);
                    handle = true;
                }
            } else if (direction == View.FOCUS_RIGHT) {
                if ((getAdapter() != null) && (getCurrentItem() == (getAdapter().getCount() - 1))) {
                    handle = true;
                    if (currentFocused != null) {
                        currentFocused.clearAnimation();
                        currentFocused.startAnimation(shakeAnimation);
                    }
                } else {
                    handle = moveToNextItem();
                }
            }
        }

        // Sound plays only when the key was consumed, so edge presses with no effect stay silent.
        if (handle) playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));

        return handle;
    }

    @Override
    public final boolean executeKeyEvent(KeyEvent event) {
        // Returning false leaves arrow keys alone while a TextView holds focus, and likewise on
        // the page set by setNoScrollItem.
        if (findFocus() instanceof TextView) return false;
        if (getCurrentItem() == noScrollItem) return false;
        // Only key-down events act. leftDown is true for DPAD_LEFT and rightDown for
        // DPAD_RIGHT.
        boolean leftDown = (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT);
        boolean rightDown = (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT);
        return leftDown ? arrowScroll(View.FOCUS_LEFT) : (rightDown ? arrowScroll(View.FOCUS_RIGHT) : false);
    }

    /**
     * -1 matches no page index, so by default every page handles keys.
     */
    public int noScrollItem = -1;
    public void setNoScrollItem(int index) {
        noScrollItem = index;
    }
}

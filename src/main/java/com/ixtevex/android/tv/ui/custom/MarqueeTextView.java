/*
 * Draws single-line text itself and, when the text does not fit, scrolls it leftwards in a loop
 * with a gap between copies. onLayout measures the text and decides whether scrolling is needed. A
 * Runnable posted on a main-thread Handler moves scrollX every 40 ms after a 3000 ms pause, and
 * onDraw paints the text and its repeats inside a clip. startScroll and stopScroll guard the
 * posting with isScrolling, and window attach and detach start and stop it.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public int scrollStep = 1;
    public TextPaint paint;
    public boolean isScrolling = false;
    public boolean isLaidOut = false;
    public float leftMarginPx;
    public float scrollX;
    /**
     * Width of textCache in pixels, set in onLayout and read by both the scroll task and onDraw.
     */
    public float textWidth;
    public float spaceWidthPx;
    public int iconWidth = 0;
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        setSingleLine(true);
        setEllipsize(null);
        // dpToPx truncates, so at density 0.75 dpToPx(1) is 0: the step is at least 1 px.
        leftMarginPx = dpToPx(16);
        spaceWidthPx = dpToPx(24);
        scrollStep = Math.max(1, dpToPx(1));
    }
    public String textCache = "";
    public long lastScrollTime;
    public final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting, so clearing isScrolling is enough to end the loop.
            if (!isScrolling) return;
            if (!isLaidOut || TextUtils.isEmpty(getText())) { isScrolling = false; return; }
            try {
                long currentTime = System.currentTimeMillis();
                // Hold still for a moment before scrolling
                if (currentTime - lastScrollTime < 3000) {
                    handler.postDelayed(this, 40);
                    return;
                } else {
                    scrollX -= scrollStep;
                    // Wraps by one full cycle of text plus gap; with textWidth 300 and space 24,
                    // scrollX going past -324 to -325 becomes -1.
                    if (scrollX < -(textWidth + spaceWidthPx)) scrollX += textWidth + spaceWidthPx;
                    postInvalidateOnAnimation();
                }
                handler.postDelayed(this, 40);
            } catch (Exception e) {
                Log.e("MarqueeTextView", "Scroll error: " + e.getMessage());
                stopScroll();
            }
        }
    };
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes scrolling on re-attach only after a layout has measured the text.
        if (isLaidOut) startScroll();
    }
    @Override
    public final void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        isLaidOut = true;
        // Only the left compound drawable is drawn and offsets the text; its width plus padding
        // shifts the text start.
        Drawable drawable = getCompoundDrawables()[0];
        if (drawable != null) {
            int drawableWidth = drawable.getIntrinsicWidth();
            iconWidth = getCompoundDrawablePadding() + drawableWidth;
        }
        textCache = getText().toString();
        if (isLaidOut && !TextUtils.isEmpty(getText())) {
            textWidth = paint.measureText(textCache);
            scrollX = leftMarginPx + iconWidth;
            lastScrollTime = System.currentTimeMillis();
            // Room for the text is the width minus both margins and the icon. For example, width
            // 400, margin 16 and no icon leave 368 px; text 350 plus gap 24 makes 374, which is
            // more, so it scrolls.
            if ((textWidth + spaceWidthPx) > (getWidth() - leftMarginPx - iconWidth - leftMarginPx)) {
                startScroll();
            } else {
                stopScroll();
                // Redraws so the static text is shown at its start position.
                invalidate();
            }
        }
    }
    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The text is cached and measured in onLayout, which a new text of the same height skips.
        requestLayout();
    }
    @Override
    public final void onDraw(Canvas canvas) {
        try {
            // Before layout, or with empty text, the normal TextView drawing is used.
            if (!isLaidOut || TextUtils.isEmpty(textCache)) {
                super.onDraw(canvas);
                return;
            }
            Drawable[] drawables = getCompoundDrawables();
            Drawable left = drawables[0];
            if (left != null) {
                int leftInset = getPaddingLeft();
                int top = (getHeight() - left.getIntrinsicHeight()) / 2;
                left.setBounds(leftInset, top, leftInset + left.getIntrinsicWidth(), top + left.getIntrinsicHeight());
                left.draw(canvas);
            }
            float baseline = getBaseline();
            float visibleWidth = getWidth() - leftMarginPx * 2;
            // Same fit test as onLayout, so text that fits is drawn once, unclipped and still.
            if ((textWidth + spaceWidthPx) <= (getWidth() - leftMarginPx - iconWidth - leftMarginPx)) {
                float textStartX = leftMarginPx + iconWidth;
                canvas.drawText(textCache, textStartX, baseline, paint);
                return;
            }
            float clipRight = getWidth() - leftMarginPx;
            canvas.save();
            float clipLeft = (leftMarginPx + iconWidth);
            // Clipping between the icon and the right margin keeps scrolled text off the icon and
            // the edges.
            canvas.clipRect(clipLeft, 0, clipRight, getHeight());
            canvas.drawText(textCache, scrollX, baseline, paint);
            float currentX = scrollX + textWidth + spaceWidthPx;
            float limitX = leftMarginPx + visibleWidth;
            if (currentX < limitX) {
                // Adds enough copies to reach the right margin; with limitX 384, currentX 200 and
                // a cycle of 324, one more copy is drawn.
                int count = (int) Math.ceil((limitX - currentX) / (textWidth + spaceWidthPx));
                for (int i = 0; i < count; i++) {
                    canvas.drawText(textCache, currentX, baseline, paint);
                    currentX += textWidth + spaceWidthPx;
                }
            }
            canvas.restore();
        } catch (Exception e) {
            Log.e("MarqueeTextView", "Draw error: " + e.getMessage());
            super.onDraw(canvas);
        }
    }
    public final int dpToPx(float dp) {
        // Casting to int truncates the scaled value.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
    public final void startScroll() {
        if (isScrolling) return;
        isScrolling = true;
        lastScrollTime = System.currentTimeMillis();
        // Removing pending callbacks before posting leaves at most one scroll task queued.
        handler.removeCallbacks(scrollTask);
        handler.post(scrollTask);
    }
    public final void stopScroll() {
        isScrolling = false;
        handler.removeCallbacks(scrollTask);
    }
    public void setLeftMarginDp(float marginDp) {
        // No layout is requested, so the start-or-stop decision changes only at the next onLayout,
        // while onDraw uses the new margin at once.
        leftMarginPx = dpToPx(marginDp);
    }
    public void setSpaceBetweenDp(float spaceDp) {
        spaceWidthPx = dpToPx(spaceDp);
    }
}

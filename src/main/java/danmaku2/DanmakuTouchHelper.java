/*
 * Turns touch gestures on a CardContainer into danmaku click callbacks. The constructor builds a
 * GestureDetector around gestureListener; onDown records the view's current x and y offsets, and a
 * long press or confirmed single tap then hit-tests the visible danmakus with those offsets
 * through findDanmakusAt and HitTestVisitor. Hits go to the view's listener as a click or long
 * click, and a single tap that hits nothing, or whose click callback returns false, falls back to
 * onViewClick. hitRect is scratch state that every hit test overwrites.
 */
package danmaku2;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import collection.DanmakuSet;

import model.DanmakuGroup;

import view.CardContainer;

public final class DanmakuTouchHelper {
    public final GestureDetector gestureDetector;
    public CardContainer danmakuView;
    public float touchXOff;
    public float touchYOff;
    public RectF hitRect;
    public final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // With no view or no listener there is nothing to report, so the down event is left
            // unhandled.
            if (danmakuView == null || danmakuView.getOnDanmakuClickListener() == null) {
                return false;
            }
            // 计算手指按下时，所触碰到的实际弹幕显示位置的上下偏移量
            touchXOff = danmakuView.getXOff();
            touchYOff = danmakuView.getYOff();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            if (danmakuView.getOnDanmakuClickListener() == null) {
                return;
            }
            // 计算手指按下时，所触碰到的实际弹幕显示位置的上下偏移量
            touchXOff = danmakuView.getXOff();
            touchYOff = danmakuView.getYOff();

            DanmakuGroup danmakus = findDanmakusAt(DanmakuTouchHelper.this, motionEvent.getX(), motionEvent.getY());
            // findDanmakusAt never returns null and always returns a DanmakuSet, so the cast
            // holds; an empty set means nothing lay under the finger.
            if (danmakus != null && !((DanmakuSet) danmakus).isEmpty()) {
                dispatchClick(DanmakuTouchHelper.this, danmakus, true);
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            DanmakuGroup danmakus = findDanmakusAt(DanmakuTouchHelper.this, motionEvent.getX(), motionEvent.getY());
            boolean resultHandled = false;
            if (danmakus != null && !((DanmakuSet) danmakus).isEmpty()) {
                // 按下了弹幕：尝试调用点击事件的回调
                resultHandled = dispatchClick(DanmakuTouchHelper.this, danmakus, false);
            }
            // Covers both a miss and a hit whose click callback returned false, so the view-level
            // click still gets its chance.
            if (!resultHandled) {
                // 未按下弹幕：尝试调用点击事件的回调
                CardContainer.ItemListener onDanmakuClickListener = danmakuView.getOnDanmakuClickListener();
                if (onDanmakuClickListener != null) {
                    resultHandled = onDanmakuClickListener.onViewClick();
                }
            }
            // resultHandled = 是否处理好了点击事件
            return resultHandled;
        }
    };

    /**
     * Returns false when there is no listener; otherwise returns the listener's own result,
     * choosing the long or short click callback by longClick.
     */
    public static boolean dispatchClick(DanmakuTouchHelper helper, DanmakuGroup danmakus, boolean longClick) {
        CardContainer.ItemListener onDanmakuClickListener = helper.danmakuView.getOnDanmakuClickListener();
        if (onDanmakuClickListener == null) return false;
        return longClick ? onDanmakuClickListener.onDanmakuLongClick() : onDanmakuClickListener.onDanmakuClick();
    }

    /**
     * Always returns a new DanmakuSet, empty when nothing is visible or nothing is hit; hitRect is
     * emptied first and then reused as scratch by each visit.
     */
    public static DanmakuGroup findDanmakusAt(DanmakuTouchHelper helper, float x, float y) {
        DanmakuSet hitList = new DanmakuSet(0, false);
        helper.hitRect.setEmpty();
        DanmakuGroup danmakuList = helper.danmakuView.getCurrentVisibleDanmakus();
        if (danmakuList != null && !((DanmakuSet) danmakuList).isEmpty()) {
            ((DanmakuSet) danmakuList).forEach(new HitTestVisitor(helper, x, y, hitList));
        }
        return hitList;
    }

    /**
     * 处理手势和触控事件
     */
    public DanmakuTouchHelper(CardContainer danmakuView) {
        this.danmakuView = danmakuView;
        this.hitRect = new RectF();
        // gestureListener is a field initializer, so it already exists when the detector is built;
        // the cast requires the CardContainer to be a View, which supplies the context.
        gestureDetector = new GestureDetector(((View) this.danmakuView).getContext(), gestureListener);
    }
}

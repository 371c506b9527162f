/*
 * Routes raw touch events to the gesture handlers of the cast and video screens, or to a
 * TouchHandler's player. The returned boolean tells Android whether the event was consumed.
 */
package app.ui.actions;

import android.view.MotionEvent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.CastActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import app.ui.player.TouchHandler;

/**
 * 触摸事件通用监听器
 *
 * 用于多个Activity和组件中的触摸事件处理
 */
public final class ObjectTouchListener implements View.OnTouchListener {
    public final int action;
    public final Object target;

    public ObjectTouchListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (action) {
            case 0:
                // 投屏界面触摸事件交给手势检测处理
                return ((CastActivity)target).tapHelper.detector.onTouchEvent(event);
            case 1:
                return ((Video1Activity)target).gesture.handle(event);
            case 2:
                VideoActivity videoActivity = (VideoActivity)target;
                // onUserTouch runs before the gesture handler, so the activity is told about every
                // touch, including ones the gesture does not consume.
                videoActivity.onUserTouch();
                return videoActivity.gesture.handle(event);
            default:
                ((TouchHandler)target).player.onTouched();
                return false;
        }
    }
}

/*
 * Handles long presses for the cast and live screens and for any LongPressHandler holder. Action 0
 * resets the cast speed and shows the result, and 1 opens the live dialog and hides the controls.
 * Other values defer to the player's onLongPress, whose boolean becomes the consumed result.
 */
package app.ui.actions;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.CastActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

import app.ui.binding.CastControlBinding;
import app.ui.dialog.LiveDialog;
import app.ui.player.LongPressHandler;

/**
 * 长按通用监听器
 *
 * 用于多个Activity中的长按事件处理
 */
public final class ObjectLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final Object target;

    public ObjectLongClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (action) {
            case 0:
                // 投屏长按 - 重置倍速
                CastActivity castActivity = (CastActivity) target;
                ((CastControlBinding) castActivity.binding.control).speed.setText(castActivity.player.resetSpeed());
                return true;
            case 1:
                // 直播界面长按 - 显示对话框
                LiveActivity liveActivity = (LiveActivity) target;
                new LiveDialog(liveActivity).show();
                // The control bar is hidden right after the dialog is shown, within the same
                // press.
                liveActivity.hideControl();
                return true;
            default:
                // Unlike the other branches, this one can return false, which lets the press fall
                // through when the player does not handle it.
                return ((LongPressHandler)target).player.onLongPress();
        }
    }
}

/*
 * Handles clicks on two danmaku setting rows of SettingDanmuActivity, chosen by mode. Mode 0 opens
 * the alpha dialog and loads its slider from AppConfig. Any other mode moves the stored danmaku
 * speed one step through the activity's speeds array, wrapping to the start, and shows the
 * matching label.
 */
package app.ui.actions;

import android.view.View;

import com.google.android.material.slider.Slider;
import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;

import dialog.AlphaChangeListener;
import dialog.AlphaKeyListener;
import dialog.DanmuAlphaDialog;
import config.AppConfig;

public final class DanmuSettingClickListener implements View.OnClickListener {
    public final int mode;

    public final SettingDanmuActivity activity;

    public DanmuSettingClickListener(SettingDanmuActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                DanmuAlphaDialog alphaDialog = new DanmuAlphaDialog(this.activity);
                alphaDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alphaDialog.dialog.show();
                ((Slider) alphaDialog.binding.slider).setValue(AppConfig.getDanmuAlpha());
                ((Slider) alphaDialog.binding.slider).addOnChangeListener(new AlphaChangeListener(alphaDialog, 1));
                ((Slider) alphaDialog.binding.slider).setOnKeyListener(new AlphaKeyListener(alphaDialog, 1));
                break;
            }
            default: {
                int speed = AppConfig.getDanmuSpeed();
                // Wraps at the last index. With four entries, speed 3 becomes 0 and speed 1
                // becomes 2. The new index is saved before the label is read, so the stored value
                // and the label agree.
                if(speed == this.activity.speeds.length - 1) {
                    speed = 0;
                }
                else {
                    ++speed;
                }

                AppConfig.put("danmu_speed", speed);
                this.activity.binding.speedText.setText(this.activity.speeds[speed]);
            }
        }
    }
}

/*
 * Handles clicks on the danmaku line and scale setting rows: mode 0 opens DanmuLineDialog and any
 * other mode opens DanmuScaleDialog. Both branches follow the same sequence. Each gives the dialog
 * window a transparent background, shows it, and loads the slider with the value stored in
 * AppConfig. It then attaches a change listener and a key listener that handle further adjustment.
 */
package app.ui.actions;

import android.view.View;

import com.google.android.material.slider.Slider;
import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;

import dialog.DanmuLineDialog;
import dialog.DanmuScaleDialog;
import dialog.LineChangeListener;
import dialog.LineKeyListener;
import dialog.ScaleChangeListener;
import dialog.ScaleKeyListener;
import config.AppConfig;

public final class DanmuSettingSliderListener implements View.OnClickListener {
    public final int mode;

    public final SettingDanmuActivity activity;

    public DanmuSettingSliderListener(SettingDanmuActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                DanmuLineDialog lineDialog = new DanmuLineDialog(this.activity);
                lineDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                lineDialog.dialog.show();
                ((Slider) lineDialog.binding.slider).setValue(AppConfig.getDanmuLine());
                ((Slider) lineDialog.binding.slider).addOnChangeListener(new LineChangeListener(lineDialog, 0));
                ((Slider) lineDialog.binding.slider).setOnKeyListener(new LineKeyListener(lineDialog));
                break;
            }
            default: {
                DanmuScaleDialog scaleDialog = new DanmuScaleDialog(this.activity);
                scaleDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                scaleDialog.dialog.show();
                // Same order as the line branch: the stored scale is set first and the listeners
                // are added after, so they only see later changes.
                scaleDialog.binding.slider.setValue(AppConfig.getDanmuScale());
                scaleDialog.binding.slider.addOnChangeListener(new ScaleChangeListener(scaleDialog));
                scaleDialog.binding.slider.setOnKeyListener(new ScaleKeyListener(scaleDialog));
            }
        }
    }
}

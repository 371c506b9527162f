package dialog;

import com.google.android.material.slider.Slider;

import config.AppConfig;

// Stores the danmu setting as the slider moves and shows it on the settings screen.
public final class ScaleChangeListener implements Slider.OnChangeListener {
    public final DanmuScaleDialog owner;

    public ScaleChangeListener(DanmuScaleDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // The value is stored on every change, including changes not made by the user, so closing
        // needs no save.
        AppConfig.put("danmu_scale", value);
        owner.activity.binding.scaleText.setText(String.valueOf(value));
    }
}

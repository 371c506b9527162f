package dialog;

import com.google.android.material.slider.Slider;

import config.AppConfig;

// Stores the danmu setting as the slider moves and shows it on the settings screen.
public final class AlphaChangeListener implements Slider.OnChangeListener {
    public final DanmuAlphaDialog owner;
    public final int kind;

    public AlphaChangeListener(DanmuAlphaDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // Called for every step, including values set in code. The slider runs 10 to 100, so 75.0
        // is stored as 75 and shown as "75%".
        AppConfig.put("danmu_alpha", (int) value);
        owner.activity.binding.alphaText.setText((int) value + "%");
    }
}

package dialog;

import com.google.android.material.slider.Slider;

import config.AppConfig;

// Stores the danmu setting as the slider moves and shows it on the settings screen.
public final class LineChangeListener implements Slider.OnChangeListener {
    public final DanmuLineDialog owner;
    public final int kind;

    public LineChangeListener(DanmuLineDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // Called for changes made in code too. E.g. slider value 4.0 is stored and shown as 4.
        AppConfig.put("danmu_line", (int) value);
        owner.activity.binding.lineText.setText(String.valueOf((int) value));
    }
}

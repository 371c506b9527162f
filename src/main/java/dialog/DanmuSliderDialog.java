package dialog;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;

import app.ui.binding.DialogSliderBinding;

// A danmu setting's slider in a dialog, over the range given; the opener sets its value and listeners.
public class DanmuSliderDialog {
    public final SettingDanmuActivity activity;
    public final DialogSliderBinding binding;
    public final AlertDialog dialog;

    public DanmuSliderDialog(SettingDanmuActivity activity, int title, float from, float to, float step) {
        this.activity = activity;
        binding = DialogSliderBinding.inflate(activity.getLayoutInflater());
        // The value the opener sets must lie within from and to, on a step, or the Slider throws
        // when it is drawn.
        binding.slider.setValueFrom(from);
        binding.slider.setValueTo(to);
        binding.slider.setStepSize(step);
        // Created but not shown; title is a string resource id.
        dialog = new MaterialAlertDialogBuilder(activity).setTitle(title).setView(binding.getRoot()).create();
    }
}

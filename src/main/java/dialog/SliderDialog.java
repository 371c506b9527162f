package dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.ui.activity.CastActivity;

import app.listener.ClickHandler;
import app.ui.binding.DialogSliderBinding;
import config.AppConfig;

/**
 * The cast volume (0 to 100) on a slider; its confirm button (ClickHandler 13) hands the value to
 * the listener, saves it and closes.
 */
public final class SliderDialog {
    public interface Listener {
        void onValueSelected(int value);
    }

    public final Listener listener;
    public final DialogSliderBinding binding;
    public final AlertDialog dialog;

    public SliderDialog(CastActivity activity) {
        // The chosen volume is shown on the cast screen and passed to its setCastVolume.
        this.listener = value -> {
            activity.binding.volume.value.setText(String.valueOf(value));
            activity.setCastVolume(value);
        };
        binding = DialogSliderBinding.inflate(activity.getLayoutInflater());
        // The range and step are set before the value, so the saved value is checked against 0 to
        // 100 in steps of 1.
        binding.slider.setValueFrom(0);
        binding.slider.setValueTo(100);
        binding.slider.setStepSize(1);
        // The saved volume must be a whole number from 0 to 100, or the slider rejects it.
        binding.slider.setValue(AppConfig.getCastVolume());
        // The listener is null here. The click is set once the dialog is shown and replaces the
        // default close.
        dialog = new MaterialAlertDialogBuilder(activity).setView(binding.getRoot())
                .setPositiveButton(com.mianmiTV.yi.R.string.dialog_positive, null).create();
        // The positive button exists once shown; its click is the dialog's own.
        dialog.setOnShowListener(shown -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickHandler(this, 13)));
    }

    public void show() {
        dialog.show();
    }
}

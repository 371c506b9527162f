/*
 * Binds the slider dialog's single Material Slider. It is found by id once after dialog_slider is
 * inflated without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;
import com.mianmiTV.yi.R;

// Views of the one-slider dialog.
public final class DialogSliderBinding implements ViewBinding {
    public final LinearLayout root;
    public final Slider slider;

    public DialogSliderBinding(LinearLayout root) {
        this.root = root;
        // The slider's range, step and value are not set here; the caller sets them after binding.
        this.slider = root.findViewById(R.id.slider);
    }

    public static DialogSliderBinding inflate(LayoutInflater inflater) {
        return new DialogSliderBinding((LinearLayout) inflater.inflate(R.layout.dialog_slider, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

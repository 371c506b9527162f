/*
 * Finds the custom settings screen's views once, after activity_setting_custom is inflated without
 * a parent. Only the speed row has a value text; the weather test, cache and restart rows are bare
 * clickable layouts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

// Views of the custom settings screen.
public final class ActivitySettingCustomBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout speed;
    public final TextView speedText;
    public final LinearLayout weatherTest;
    public final LinearLayout cache;
    public final LinearLayout restart;

    /**
     * Lookups run only here. An id missing from the layout leaves its field null rather than
     * failing at this point.
     */
    public ActivitySettingCustomBinding(LinearLayout root) {
        this.root = root;
        speed = root.findViewById(R.id.speed);
        speedText = root.findViewById(R.id.speed_text);
        weatherTest = root.findViewById(R.id.weather_test);
        cache = root.findViewById(R.id.cache);
        restart = root.findViewById(R.id.restart);
    }

    public static ActivitySettingCustomBinding inflate(LayoutInflater inflater) {
        // Nothing is attached to a parent here; the caller must attach the returned root.
        return new ActivitySettingCustomBinding((LinearLayout) inflater.inflate(R.layout.activity_setting_custom, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

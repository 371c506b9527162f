/*
 * Gives the theme screen its seven buttons as fields: buttonFeature1 to buttonFeature5 for the
 * home UI and buttonPlayerUI1 and buttonPlayerUI2 for the player. They are found by id once after
 * activity_theme_change is inflated without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

// Views of activity_theme_change: the five home UI buttons and the two player UI buttons.
public final class ActivityThemeChangeBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView buttonFeature1;
    public final TextView buttonFeature2;
    public final TextView buttonFeature3;
    public final TextView buttonFeature4;
    public final TextView buttonFeature5;
    public final TextView buttonPlayerUI1;
    public final TextView buttonPlayerUI2;

    /**
     * Field names match the ids exactly, so renaming or removing an id in the layout needs the
     * same change here; otherwise the field is null.
     */
    public ActivityThemeChangeBinding(LinearLayout root) {
        this.root = root;
        buttonFeature1 = root.findViewById(R.id.buttonFeature1);
        buttonFeature2 = root.findViewById(R.id.buttonFeature2);
        buttonFeature3 = root.findViewById(R.id.buttonFeature3);
        buttonFeature4 = root.findViewById(R.id.buttonFeature4);
        buttonFeature5 = root.findViewById(R.id.buttonFeature5);
        buttonPlayerUI1 = root.findViewById(R.id.buttonPlayerUI1);
        buttonPlayerUI2 = root.findViewById(R.id.buttonPlayerUI2);
    }

    public static ActivityThemeChangeBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root tag to be a LinearLayout; any other root throws
        // ClassCastException here.
        return new ActivityThemeChangeBinding((LinearLayout) inflater.inflate(R.layout.activity_theme_change, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

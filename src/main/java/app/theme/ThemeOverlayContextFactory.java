/*
 * Wraps a context in the theme overlay named by the materialThemeOverlay attribute, then applies
 * any android:theme or app theme attribute on top of it. If no overlay is set, or the context is a
 * c_2 whose field a already equals the overlay id, the context is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.mianmiTV.yi.R;

import m.c_2;

public final class ThemeOverlayContextFactory {
    public static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};
    public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int i, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, overlayAttrs, i, defStyleRes);
        // Zero means no overlay was given.
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        boolean isSameTheme = context instanceof c_2 && ((c_2) context).a == resourceId;
        if (resourceId == 0 || isSameTheme) {
            return context;
        }
        c_2 contextThemeWrapper = new c_2(context, resourceId);
        // The theme attributes are read from the original context, not from the wrapper.
        obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int resourceId2 = obtainStyledAttributes.getResourceId(0, 0);
        int resourceId3 = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        if (resourceId2 != 0) {
            // android:theme (index 0) takes precedence over the app theme (index 1). If both are
            // 0, nothing is applied.
            resourceId3 = resourceId2;
        }
        if (resourceId3 != 0) {
            // Passing true as the force flag lets this style override values the overlay already
            // set.
            contextThemeWrapper.getTheme().applyStyle(resourceId3, true);
        }
        return contextThemeWrapper;
    }
}

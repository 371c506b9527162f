/*
 * Reads resources, animations, strings and screen sizes through the shared App.instance context,
 * so that static instance must already be set when any method runs. Pixel conversion and screen
 * sizes all come from the one DisplayMetrics object that getDisplayMetrics2 returns, and
 * getFullWidth adds a system dimension to its width when the display has reserved space.
 */
package app.util3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixtevex.android.tv.App;

public final class DimenUtils {
    public static Animation loadAnimation(int resId) {
        return AnimationUtils.loadAnimation(App.instance, resId);
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return App.instance.getResources().getDisplayMetrics();
    }

    public static Drawable getDrawable(int resId) {
        return androidx.core.content.ContextCompat.getDrawable(App.instance, resId);
    }

    // Screen width plus the navigation bar width when the bar takes up part of the real display.
    public static int getFullWidth() {
        int navBarSize;
        int width = getDisplayMetrics2().widthPixels;
        Context context = App.instance;
        // getSize gives the area apps may draw in, while getRealSize gives the whole physical
        // display including system bars.
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        Point point2 = new Point();
        defaultDisplay.getSize(point);
        defaultDisplay.getRealSize(point2);
        // Any difference in either dimension counts as a bar, e.g. real 1920x1080 against usable
        // 1920x1008 gives 1.
        int hasNavigationBar = (point2.x == point.x && point2.y == point.y) ? 0 : 1;
        if (hasNavigationBar != 0) {
            Resources resources = context.getResources();
            // The amount added is the navigation_bar_height dimension looked up by name in the
            // android package.
            navBarSize = resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
        } else {
            navBarSize = 0;
        }
        return width + navBarSize;
    }

    public static String getString(int resId) {
        return App.instance.getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return App.instance.getString(resId, formatArgs);
    }

    public static String[] getStringArray(int resId) {
        return App.instance.getResources().getStringArray(resId);
    }

    public static int dpToPx(int dp) {
        // The cast truncates the float result toward zero, so a fractional result such as 4.5
        // becomes 4.
        return (int) TypedValue.applyDimension(1, dp, getDisplayMetrics2());
    }

    public static int getScreenHeight() {
        return getDisplayMetrics2().heightPixels;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics2().widthPixels;
    }
}

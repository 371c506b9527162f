/*
 * Checks CityPickerDialog: a typed city name is looked up in the loaded city table and handed to
 * the callback, and an unknown name yields the default city.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;

import app.bean.City;
import app.util3.WeatherCityLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CityPickerDialogTest {
    @Test
    public void typedNameIsLookedUp() {
        // The lookup uses this table, so it must be loaded before the dialog is used.
        WeatherCityLoader.getInstance().loadCities();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the dialog is built, because the dialog takes its styling from
        // the activity.
        activity.setTheme(com.mianmiTV.yi.R.style.AppTheme);
        List<City> picked = new ArrayList<>();
        CityPickerDialog builder = new CityPickerDialog(activity, picked::add);
        builder.show();

        builder.input.setText("广州市");
        builder.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work posted by the click, so the callback has added the city before
        // the assertions.
        ShadowLooper.idleMainLooper();
        assertEquals("101280101", picked.get(0).id);
        assertEquals("广州", picked.get(0).name);

        // a name not in the table gets the default city
        builder.select("火星");
        // select is called directly, so the default city is the second entry in picked.
        assertEquals("北京", picked.get(1).name);
    }
}

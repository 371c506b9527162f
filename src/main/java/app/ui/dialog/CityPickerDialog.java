package app.ui.dialog;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.mianmiTV.yi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.bean.City;
import app.util3.WeatherCityLoader;

/**
 * The weather city picker: the cities of the city table to choose from, and a name field whose
 * text is looked up in the table. The chosen city goes to the listener.
 */
public final class CityPickerDialog {
    public interface OnCitySelectedListener {
        void onCitySelected(City city);
    }

    public final AlertDialog dialog;
    public final EditText input;
    // Told the chosen city; set before the picker shows.
    public OnCitySelectedListener callback;

    public CityPickerDialog(Activity activity, OnCitySelectedListener listener) {
        this(activity);
        this.callback = listener;
    }

    public CityPickerDialog(Activity activity) {
        // The names are copied before sorting, so the list is alphabetical and a click's index
        // maps back to the same name through names.get(which).
        List<String> names = new ArrayList<>(WeatherCityLoader.getInstance().nameToId.keySet());
        Collections.sort(names);
        input = new EditText(activity);
        input.setHint(R.string.home_city_hint);
        input.setSingleLine(true);
        // A listed city is chosen as soon as it is clicked. The positive button looks up the typed
        // text with surrounding spaces trimmed.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.home_city_title)
                .setView(input)
                .setItems(names.toArray(new String[0]), (d, which) -> select(names.get(which)))
                .setPositiveButton(R.string.home_city_find, (d, which) -> select(input.getText().toString().trim()))
                .create();
    }

    public void show() {
        dialog.show();
    }

    // An unknown name gets the table's default city, as findCityId answers.
    public void select(String name) {
        WeatherCityLoader loader = WeatherCityLoader.getInstance();
        String id = loader.findCityId(name);
        // The city's name is read back from the table by its id, not taken from the typed text.
        callback.onCitySelected(new City(id, loader.idToName.get(id)));
    }
}

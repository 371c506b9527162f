/*
 * Gives the home screen typed references to the views of fragment_home_simple. inflate builds the
 * view tree and hands its LinearLayout root to the constructor, which resolves every view by id
 * once, so later code reads fields instead of searching the tree. The binding keeps no state
 * beyond these references and adds no behavior to the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.custom.ProgressLayout;
import com.mianmiTV.yi.R;

// Views of fragment_home_simple: clock and date, the weather panel with its three forecast days,
// the tip line, the six buttons and the rows.
public final class FragmentHomeSimpleBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; every other field is looked up beneath it.
     */
    public final LinearLayout root;
    public final TextView bigClock;
    public final TextView dateText;
    public final LinearLayout weatherContainer;
    public final ImageView weatherIcon;
    public final TextView weatherLocation;
    public final TextView weatherToday;
    public final TextView weatherTemp;
    /**
     * Three forecast days, numbered 1 to 3, each held as a date label, an icon and a temperature
     * label.
     */
    public final TextView forecastDay1Date;
    public final ImageView forecastDay1Icon;
    public final TextView forecastDay1Temp;
    public final TextView forecastDay2Date;
    public final ImageView forecastDay2Icon;
    public final TextView forecastDay2Temp;
    public final TextView forecastDay3Date;
    public final ImageView forecastDay3Icon;
    public final TextView forecastDay3Temp;
    public final TextView noticeText;
    public final TextView btnHistory;
    public final TextView btnCollect;
    public final TextView btnSearch;
    public final TextView btnLive;
    public final TextView btnRanking;
    public final TextView btnMine;
    public final ProgressLayout progressLayout;
    public final VerticalGridView recycler;

    /**
     * Each field is resolved here by id under root. An id absent from the layout leaves its field
     * null, and a view of a different type than the field fails the assignment with a
     * ClassCastException.
     */
    public FragmentHomeSimpleBinding(LinearLayout root) {
        this.root = root;
        bigClock = root.findViewById(R.id.bigClock);
        dateText = root.findViewById(R.id.dateText);
        weatherContainer = root.findViewById(R.id.weatherContainer);
        weatherIcon = root.findViewById(R.id.weatherIcon);
        weatherLocation = root.findViewById(R.id.weatherLocation);
        weatherToday = root.findViewById(R.id.weatherToday);
        weatherTemp = root.findViewById(R.id.weatherTemp);
        forecastDay1Date = root.findViewById(R.id.forecastDay1Date);
        forecastDay1Icon = root.findViewById(R.id.forecastDay1Icon);
        forecastDay1Temp = root.findViewById(R.id.forecastDay1Temp);
        forecastDay2Date = root.findViewById(R.id.forecastDay2Date);
        forecastDay2Icon = root.findViewById(R.id.forecastDay2Icon);
        forecastDay2Temp = root.findViewById(R.id.forecastDay2Temp);
        forecastDay3Date = root.findViewById(R.id.forecastDay3Date);
        forecastDay3Icon = root.findViewById(R.id.forecastDay3Icon);
        forecastDay3Temp = root.findViewById(R.id.forecastDay3Temp);
        noticeText = root.findViewById(R.id.noticeText);
        btnHistory = root.findViewById(R.id.btnHistory);
        btnCollect = root.findViewById(R.id.btnCollect);
        btnSearch = root.findViewById(R.id.btnSearch);
        btnLive = root.findViewById(R.id.btnLive);
        btnRanking = root.findViewById(R.id.btnRanking);
        btnMine = root.findViewById(R.id.btnMine);
        progressLayout = root.findViewById(R.id.progressLayout);
        recycler = root.findViewById(R.id.recycler);
    }

    /**
     * With a non-null parent, the root gets layout params generated by that parent; the inflated
     * root must be a LinearLayout or the cast throws.
     */
    public static FragmentHomeSimpleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentHomeSimpleBinding((LinearLayout) inflater.inflate(R.layout.fragment_home_simple, parent, attach));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

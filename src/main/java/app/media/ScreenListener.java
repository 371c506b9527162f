/*
 * Implements four unrelated listener interfaces in one class, and each method casts the shared
 * target to the type it needs: a View for IME content, a LiveActivity for loaded live data, a
 * CastActivity for the volume key, a SimpleHomeFragment for the picked city. The target must match
 * the interface the instance is registered for, or the cast throws ClassCastException. onChanged
 * rebuilds the group list, fills the keep group from the database, restores the saved position and
 * sizes the group column. The volume and city methods each store one setting and refresh its view.
 */
package app.media;

import android.content.ClipData;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.Observer;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.CastActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;
import com.mianmiTV.yi.R;

import app.bean.Channel;
import app.bean.City;
import app.bean.Group;
import app.bean.Keep;
import app.bean.Live;
import app.config.LiveConfig;
import app.databinding.CastVolumeBinding;
import prefs.SettingStore;
import config.AppConfig;
import config.ConfigStore;
import app.ui.dialog.CityPickerDialog;
import app.ui.home.SimpleHomeFragment;
import app.ui.home.WeatherResultHandler;
import app.utils.CityWeatherCallback;
import app.util3.DimenUtils;
import app.weather.WeatherApi;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Iterator;

// Listens for the screens: IME content, the live config, the cast volume down key, the home city.
public final class ScreenListener implements InputConnectionCompat.OnCommitContentListener, Observer, CustomUpDownView.DownListener, CityPickerDialog.OnCitySelectedListener {
    /**
     * Never reassigned; each callback casts it afresh, so a wrong type fails only when that
     * callback fires.
     */
    public final Object target;

    public ScreenListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle bundle) {
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        // Only on API 25 and above with bit 1 of flags set is permission requested and the
        // unwrapped content info added to the extras; otherwise the extras pass through unchanged.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                contentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // A failed request returns false, so nothing reaches the view and the content
                // counts as not handled.
                return false;
            }
            Parcelable parcelable = (Parcelable) contentInfo.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // Copying keeps the added entry out of the Bundle the caller passed in.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        // The clip holds a single item, the content URI, labelled with the content's description.
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        ContentInfoCompat.Builder builder;
        if (sdkInt >= 31) {
            builder = new ContentInfoCompat.Builder(clipData, 2);
        } else {
            builder = new ContentInfoCompat.Builder(clipData, 2);
        }
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(bundle);
        // The content counts as handled only when performReceiveContent returns nothing left over.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            handled = true;
        }
        return handled;
    }

    public final int kind;

    @Override
    public final void onChanged(Object obj) {
        // obj must be a Live and the target a LiveActivity, or the casts throw.
        LiveActivity liveActivity = (LiveActivity) this.target;
        Live live = (Live) obj;
        liveActivity.hideProgress();
        ArrayList arrayList = new ArrayList();
        // The keep group goes in first, so arrayList.get(0) below always refers to it.
        Group keepGroup = new Group(DimenUtils.getString(R.string.keep), false);
        arrayList.add(keepGroup);
        for (Group group : live.getGroups()) {
            // Hidden groups go to liveActivity.hiddenGroups instead of the list, so their channels
            // are never copied into the keep group.
            if (group.isHidden()) {
                liveActivity.hiddenGroups.add(group);
            } else {
                arrayList.add(group);
            }
        }
        liveActivity.groupAdapter.setItems(arrayList);
        LiveConfig liveConfig = LiveConfig.Loader.INSTANCE;
        ArrayList keys = new ArrayList();
        // The Keep rows are read synchronously inside onChanged, and only their keys are kept.
        for (Keep keep : AppDatabase.get().getKeepDao().getLive()) {
            keys.add(keep.getKey());
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Group group = (Group) it.next();
            // Groups whose isKeep() is true are skipped; in the others each channel whose name
            // matches a key is added to group 0.
            if (!group.isKeep()) {
                for (Channel channel : group.getChannels()) {
                    if (keys.contains(channel.getName())) {
                        ((Group) arrayList.get(0)).add(channel);
                    }
                }
            }
        }
        // Default selection is group 1, channel 0: the first group after the keep group.
        int[] position = {1, 0};
        // saved entry: home name, group name, channel name and optional url, joined by "@@@"
        String[] split = SettingStore.getString("keep").split("@@@");
        // Restoring needs at least four parts and a saved home name equal to the current home,
        // otherwise the default stays; groups are searched in list order and the first that both
        // matches the name and holds the channel wins.
        if (split.length >= 4 && liveConfig.getHome().getName().equals(split[0])) {
            int index = 0;
            while (true) {
                if (index >= arrayList.size()) {
                    break;
                }
                Group candidate = (Group) arrayList.get(index);
                if (candidate.getName().equals(split[1])) {
                    // The listed channels are compared, through Channel's equals, with a new
                    // Channel made from the saved name alone.
                    int lastIndexOf = candidate.getChannels().lastIndexOf(new Channel(split[2]));
                    if (lastIndexOf != -1 && split.length == 4) {
                        Channel channel = (Channel) candidate.getChannels().get(lastIndexOf);
                        // With exactly four parts the saved URL picks the line; indexOf gives -1
                        // when that URL is no longer listed.
                        channel.setLine(channel.getUrls().indexOf(split[3]));
                    }
                    if (lastIndexOf != -1) {
                        position = new int[]{index, lastIndexOf};
                        break;
                    }
                }
                index++;
            }
        }
        liveActivity.setPosition(position);
        int padding = DimenUtils.dpToPx(50);
        // live.width is only ever raised here, never reset, so it holds the widest group name
        // measured so far, hidden groups included, with text size 16 passed through
        // applyDimension.
        for (Group group : live.getGroups()) {
            int width = live.width;
            String name = group.getName();
            Paint paint = new Paint();
            paint.setTextSize((int) TypedValue.applyDimension(2, 16.0f, DimenUtils.getDisplayMetrics2()));
            live.width = Math.max(width, (int) paint.measureText(name));
        }
        ViewGroup.LayoutParams layoutParams = liveActivity.binding.group.getLayoutParams();
        int width = live.width;
        if (width == 0) {
            width = 0;
        } else {
            // The column gets the widest name plus 50dp, capped at 200dp; e.g. where 1dp is 2px, a
            // 120px name gives min(120 + 100, 400) = 220px.
            width = Math.min(width + padding, DimenUtils.dpToPx(200));
        }
        layoutParams.width = width;
        // The divider is hidden exactly when no name width was measured.
        liveActivity.binding.divide.setVisibility(live.width == 0 ? 8 : 0);
    }

    @Override
    public final void onDown() {
        updateCastVolume();
    }

    // The cast volume's down key (onDown).
    public final void updateCastVolume() {
        CastActivity castActivity = (CastActivity) this.target;
        // One lower, down to 0: a stored 10 becomes 9.
        int max = Math.max(AppConfig.getCastVolume() - 1, 0);
        ((CastVolumeBinding) castActivity.binding.volume).value.setText(String.valueOf(max));
        // The label, the stored setting and the activity all receive the same clamped value.
        AppConfig.putCastVolume(max);
        castActivity.setCastVolume(max);
    }

    @Override
    public final void onCitySelected(City city) {
        SimpleHomeFragment simpleHomeFragment = (SimpleHomeFragment) this.target;
        // getClass throws NullPointerException for a null target, before any setting is written.
        simpleHomeFragment.getClass();
        String id = city.id;
        String name = city.name;
        // The name and, after resetWeather, the id are both stored before fetchRealtimeWeather is
        // called.
        ConfigStore.put("WEATHER_CITY_NAME", name);
        TextView weather = simpleHomeFragment.binding.weatherToday;
        if (weather != null) {
            // A loading message naming the city is shown at once; it is skipped when the binding
            // has no weatherToday view.
            weather.setText("正在获取" + name + "的天气...");
        }
        simpleHomeFragment.resetWeather();
        ConfigStore.put("weather_city_id", id);
        // The callback receives the city id along with a handler wrapping this fragment.
        WeatherApi.fetchRealtimeWeather(id, new CityWeatherCallback(new WeatherResultHandler(simpleHomeFragment), id));
    }
}

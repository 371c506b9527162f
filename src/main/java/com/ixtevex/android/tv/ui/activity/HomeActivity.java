package com.ixtevex.android.tv.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.viewbinding.ViewBinding;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.App;
import com.mianmiTV.yi.R;

import java.util.ArrayList;
import java.util.List;

import app.bean.EpisodeItem;
import app.data.HomeConfigRepository;
import app.bean.Site;
import app.card.VideoCardPresenter;
import app.databinding.ActivityHomeBinding;
import app.net.ApiClient;
import app.net.TextDownloader;
import app.ui.actions.HomeDescCallback;
import app.ui.actions.HomeNavClickListener;
import app.ui.home.HomeFragment;
import app.ui.home.SimpleHomeFragment;
import app.util3.WeatherCityLoader;
import base.BaseActivity;
import callback.LoginCallback;
import config.AppConfig;
import config.ConfigStore;
import config.SiteConfig;
import request.GetRequest;

/**
 * The start screen: a toolbar of buttons over the home UI that the theme setting chooses.
 */
public class HomeActivity extends BaseActivity {
    public static final int CODE = 0;
    public static final int HOME_STATE = 0;

    public ActivityHomeBinding binding;
    // The toolbar while focus is inside it, otherwise the focused view of the content.
    public View focusedView;
    public boolean exitPending;
    public boolean focusPending;
    public boolean refreshPending;
    public boolean loading;

    @Override
    public ViewBinding getBinding() {
        return binding = ActivityHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        WeatherCityLoader.getInstance().loadCities();
        // The simple home brings its own buttons and clock.
        int ui = AppConfig.getUiMode();
        binding.toolbar.setVisibility(ui == 3 ? View.GONE : View.VISIBLE);
        Fragment home = ui == 3 ? new SimpleHomeFragment() : new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, home).commitNow();
        binding.root.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) ->
                focusedView = newFocus != null && newFocus.getParent() == binding.toolbar ? binding.toolbar : newFocus);
        new ApiClient().load(new ConfigCallback(this), true);
    }

    @Override
    public void setListeners() {
        binding.search.setOnClickListener(new HomeNavClickListener(this, 0));
        binding.live.setOnClickListener(new HomeNavClickListener(this, 1));
        binding.theme.setOnClickListener(new HomeNavClickListener(this, 2));
    }

    // The weather city's name, as the weather views show it.
    public String getCityName() {
        return ConfigStore.getString("WEATHER_CITY_NAME", "北京");
    }

    // Rows past the fourth: the toolbar makes room and the back-to-top button shows.
    public void resetFocus() {
        binding.toolbar.setVisibility(View.GONE);
        binding.backTop.setVisibility(View.VISIBLE);
    }

    public HomeFragment getHomeFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment instanceof HomeFragment ? (HomeFragment) fragment : null;
    }

    public SimpleHomeFragment getSimpleHomeFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment instanceof SimpleHomeFragment ? (SimpleHomeFragment) fragment : null;
    }

    // Loads the current site's home list ({"list": [...]}) into the rows of the home UI; the
    // first video's blurb ({"list": [{"vod_blurb"}]}) follows.
    public void loadHome() {
        Site site = SiteConfig.Holder.INSTANCE.getCurrent();
        if (site == null) {
            showHome(null, new ArrayList<>());
            return;
        }
        App.runOnWorker(() -> {
            List<EpisodeItem> items = new ArrayList<>();
            try {
                List<EpisodeItem> list = App.instance.gson.fromJson(JsonParser.parseString(TextDownloader.download(site.api)).getAsJsonObject().get("list"),
                        new TypeToken<List<EpisodeItem>>() {}.getType());
                if (list != null) items = list;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            List<EpisodeItem> videos = items;
            App.postToMain(() -> showHome(site, videos));
        });
    }

    public void showHome(Site site, List<EpisodeItem> items) {
        HomeFragment home = getHomeFragment();
        SimpleHomeFragment simple = getSimpleHomeFragment();
        if (home != null && home.binding != null) {
            home.showVideos(site, items);
        } else if (simple != null && simple.mAdapter != null) {
            ArrayObjectAdapter videos = new ArrayObjectAdapter(new VideoCardPresenter(simple));
            videos.addAll(0, items);
            simple.mAdapter.clear();
            simple.mAdapter.add(new ListRow(videos));
            simple.binding.progressLayout.setState(items.isEmpty() ? 3 : 1);
        }
        if (!items.isEmpty()) {
            new GetRequest<String>(site.api + "?ac=detail&ids=" + items.get(0).getId()).execute(new HomeDescCallback(this));
        }
    }

    // The backend's app config at start (the session is refreshed beside it), kept for the
    // home's notices and hot items.
    public static final class ConfigCallback extends LoginCallback {
        public final HomeActivity this$0;

        public ConfigCallback(HomeActivity activity) {
            this$0 = activity;
        }

        @Override
        public void onResult(String result) {
            HomeConfigRepository.save(result);
            HomeFragment home = this$0.getHomeFragment();
            if (home != null && home.binding != null) {
                home.showHotItems();
            }
        }
    }

    // Hides the overlay; ActionRunnable 21 runs it and runs it again every 500 ms.
    public static final class HideTask {
        public final HomeActivity outer;

        public HideTask(HomeActivity outer) {
            this.outer = outer;
        }
    }
}

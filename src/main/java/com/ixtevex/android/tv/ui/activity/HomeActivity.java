package com.ixtevex.android.tv.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.viewbinding.ViewBinding;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.custom.CustomTitleView;
import com.mianmiTV.yi.R;

import java.util.ArrayList;
import java.util.List;

import app.bean.EpisodeItem;
import app.data.HomeConfigRepository;
import app.bean.Site;
import app.bean.VideoItem;
import app.callback.DispatchRunnable;
import app.card.VideoCardPresenter;
import app.databinding.ActivityHomeBinding;
import app.net.ApiClient;
import app.net.TextDownloader;
import app.ui.actions.HomeClickListener;
import app.ui.actions.HomeDescCallback;
import app.ui.actions.HomeFocusTask;
import app.ui.actions.HomeLoadCallback;
import app.ui.actions.HomeMenuClickListener;
import app.ui.actions.HomeNavClickListener;
import app.ui.actions.HomeTask;
import app.ui.home.HomeGridFragment;
import app.ui.home.HomeFragment;
import app.ui.home.SimpleHomeFragment;
import app.util3.ClockUpdater;
import app.util3.ToastUtil;
import app.util3.WeatherCityLoader;
import app.util3.WeatherRepository;
import app.dispatch.ArgumentDispatchRunnable;
import base.BaseActivity;
import callback.LoginCallback;
import config.AppConfig;
import config.ConfigStore;
import config.LiveLauncher;
import config.VideoConfig;
import config.SiteConfig;
import request.GetRequest;
import util.LinkParser;

/**
 * The start screen: a toolbar of buttons over the home UI that the theme setting chooses.
 */
public class HomeActivity extends BaseActivity implements CustomTitleView.Listener {
    public static final int CODE = 0;
    public static final int HOME_STATE = 0;

    public ActivityHomeBinding binding;
    // The toolbar while focus is inside it, otherwise the focused view of the content.
    public View focusedView;
    public boolean exitPending;
    public boolean focusPending;
    public boolean refreshPending;
    public boolean loading;
    // The toolbar's clock.
    public ClockUpdater clock;
    // The last home load's result; a failed load leaves a blank one (HomeLoadCallback).
    public VideoItem result = new VideoItem();
    // The home UI's fragment, kept after the screen is destroyed for the retries still posted to it.
    private Fragment home;

    @Override
    public ViewBinding getBinding() {
        return binding = ActivityHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // The city list loads before the weather is requested below.
        WeatherCityLoader.getInstance().loadCities();
        // The simple home brings its own buttons and clock; UI 4 is the grid home, the others the
        // poster home.
        int ui = AppConfig.getUiMode();
        binding.toolbar.setVisibility(ui == 3 ? View.GONE : View.VISIBLE);
        home = ui == 3 ? new SimpleHomeFragment() : ui == 4 ? new HomeGridFragment() : new HomeFragment();
        // commitNow attaches the fragment at once, so the getters below find it in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, home).commitNow();
        binding.root.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) ->
                focusedView = newFocus != null && newFocus.getParent() == binding.toolbar ? binding.toolbar : newFocus);
        new ApiClient().load(new ConfigCallback(this), true);
        // The saved video config loads; HomeLoadCallback then loads the home (or offers the backup).
        loading = true;
        App.runOnWorker(() -> VideoConfig.Holder.instance.load(new HomeLoadCallback(this, "")));
        // In UI 3 no clock is made, so clock stays null; onDestroy checks for that.
        if (ui != 3) {
            loadWeather();
            clock = ClockUpdater.create(binding.time).setFormat("HH:mm");
            clock.start();
        }
        LiveLauncher.check();
    }

    @Override
    protected void onDestroy() {
        if (clock != null) clock.release();
        super.onDestroy();
    }

    // The weather of the chosen city in the toolbar (ArgumentDispatchRunnable 17).
    public void loadWeather() {
        // The weather answer is posted to the main thread before it touches views.
        WeatherRepository.fetchWeather(this, weather -> App.postToMain(new ArgumentDispatchRunnable(this, weather, 17)));
    }

    @Override
    public void setListeners() {
        binding.search.setOnClickListener(new HomeNavClickListener(this, 0));
        binding.live.setOnClickListener(new HomeNavClickListener(this, 1));
        binding.theme.setOnClickListener(new HomeNavClickListener(this, 2));
        getTitleView().setListener(this);
        binding.push.setOnClickListener(new HomeClickListener(this, 0));
        binding.history.setOnClickListener(new HomeClickListener(this, 1));
        // The toolbar's weather opens the city picker.
        findViewById(R.id.mini_weather_location).setOnClickListener(new HomeClickListener(this, 2));
        binding.service.setOnClickListener(new HomeMenuClickListener(this, 0));
        binding.user.setOnClickListener(new HomeMenuClickListener(this, 1));
        binding.ranking.setOnClickListener(new HomeMenuClickListener(this, 2));
        binding.info.setOnClickListener(new HomeMenuClickListener(this, 3));
        // Back to top: the first row, with focus in the rows.
        binding.backTop.setOnClickListener(view -> {
            getHomeFragment().binding.recycler.setSelectedPosition(0);
            getHomeFragment().binding.recycler.requestFocus();
        });
    }

    // Back leaves the home only when pressed twice within two seconds (HomeFocusTask 0 clears the
    // first press).
    @Override
    public boolean isCancelable() {
        return exitPending;
    }

    @Override
    public void onLeave() {
        exitPending = true;
        ToastUtil.show(R.string.home_exit);
        // The two-second window in which a second back press leaves.
        App.postToMainDelayed(new HomeFocusTask(this, 0), 2000);
    }

    // The weather city's name, as the weather views show it.
    public String getCityName() {
        // Falls back to this city name until one is chosen.
        return ConfigStore.getString("WEATHER_CITY_NAME", "北京");
    }

    // Rows past the fourth: the toolbar makes room and the back-to-top button shows.
    public void resetFocus() {
        binding.toolbar.setVisibility(View.GONE);
        binding.backTop.setVisibility(View.VISIBLE);
    }

    public HomeFragment getHomeFragment() {
        // Null for the grid and simple homes; callers must check.
        return home instanceof HomeFragment ? (HomeFragment) home : null;
    }

    // Home UI 0's fragment: the poster home.
    public HomeFragment getTypeFragment() {
        return getHomeFragment();
    }

    // An address shared to the app (the link in an ACTION_SEND text) or opened with it
    // (ACTION_VIEW) plays in the video screen.
    public void handleIntent(Intent intent) {
        if (intent == null) return;
        // Read for every intent, but used only with ACTION_SEND.
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (Intent.ACTION_SEND.equals(intent.getAction()) && text != null) {
            // LinkParser picks the address out of the shared text.
            VideoActivity.start(this, LinkParser.parse(text), false);
        } else if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            VideoActivity.start(this, intent.getData().toString(), false);
        }
    }

    // The home's title (ClickHandler 9): the settings screen, where the video config is chosen.
    public void onTitleClick() {
        startActivity(new Intent(this, SettingActivity.class));
    }

    // The toolbar's title: the name of the site the home shows.
    public CustomTitleView getTitleView() {
        return findViewById(R.id.title);
    }

    public HomeGridFragment getGridFragment() {
        // Found by container rather than the home field. Null when the container holds another
        // fragment.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment instanceof HomeGridFragment ? (HomeGridFragment) fragment : null;
    }

    public SimpleHomeFragment getSimpleHomeFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment instanceof SimpleHomeFragment ? (SimpleHomeFragment) fragment : null;
    }

    // Loads the current site's home list ({"list": [...]}) into the rows of the home UI; the
    // first video's blurb ({"list": [{"vod_blurb"}]}) follows. The rows change after the call
    // (it may come from a row selection while the rows lay out).
    public void loadHome() {
        Site site = SiteConfig.Holder.INSTANCE.getCurrent();
        // A site without a key gets empty rows. These are still posted, so the rows change after
        // this call returns.
        if (site.getKey().isEmpty()) {
            App.postToMain(() -> showHome(site, new ArrayList<>()));
            return;
        }
        App.runOnWorker(() -> {
            List<EpisodeItem> items = new ArrayList<>();
            try {
                // The download and parse run on the worker. A missing "list" parses to null, and
                // the empty list is kept.
                List<EpisodeItem> list = App.instance.gson.fromJson(JsonParser.parseString(TextDownloader.download(site.api)).getAsJsonObject().get("list"),
                        new TypeToken<List<EpisodeItem>>() {}.getType());
                if (list != null) items = list;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // A final copy for the lambda, since items is reassigned above.
            List<EpisodeItem> videos = items;
            App.postToMain(() -> showHome(site, videos));
        });
    }

    public void showHome(Site site, List<EpisodeItem> items) {
        getTitleView().setText(site.getName());
        // The toolbar is skipped while the rows fill; HomeFocusTask 1 then gives focus back to the
        // rows (unless it is in the toolbar) and the toolbar its focusability (HomeTask 1).
        binding.toolbar.setFocusable(false);
        HomeFragment home = getHomeFragment();
        SimpleHomeFragment simple = getSimpleHomeFragment();
        // A fragment without a view yet gets no rows from this call.
        if (home != null && home.getView() != null) {
            home.showVideos(site, items);
        } else if (simple != null && simple.mAdapter != null) {
            ArrayObjectAdapter videos = new ArrayObjectAdapter(new VideoCardPresenter(simple));
            videos.addAll(0, items);
            simple.mAdapter.clear();
            simple.mAdapter.add(new ListRow(videos));
            simple.binding.progressLayout.setState(items.isEmpty() ? 3 : 1);
        }
        // Several loads landing together post only one focus task.
        if (!focusPending) {
            focusPending = true;
            App.postToMain(new HomeFocusTask(this, 1));
        }
        if (!items.isEmpty()) {
            // Only the first video's details are fetched, for its blurb.
            new GetRequest<String>(site.api + "?ac=detail&ids=" + items.get(0).getId()).execute(new HomeDescCallback(this));
        }
    }

    // The backend's app config at start (the session is refreshed beside it), kept for the
    // home's notices, hot items and custom texts.
    public static final class ConfigCallback extends LoginCallback {
        public final HomeActivity this$0;

        public ConfigCallback(HomeActivity activity) {
            this$0 = activity;
        }

        @Override
        public void onResult(String result) {
            // Saved first, so that showHotItems reads the new config.
            HomeConfigRepository.save(result);
            HomeFragment home = this$0.getHomeFragment();
            if (home != null && home.getView() != null) {
                home.showHotItems();
            }
            // The notice icon marks unread notices; the custom config's notice opens its card.
            App.postToMain(new HomeTask(this$0, 2));
            // This runnable gets the callback itself, not the activity.
            App.postToMain(new DispatchRunnable(this, 21));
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

package app.ui.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.List;

import app.bean.EpisodeItem;
import app.bean.Site;
import app.card.VideoCardPresenter;
import app.databinding.FragmentHomeBinding;
import app.presenter.ItemPresenter;
import app.presenter.ItemSelector;
import base.BaseFragment;
import config.SiteConfig;

/**
 * The poster home (home UIs 0 to 2): a blurb line over rows of the current site's videos. The
 * rows show a progress spinner until the home is loaded.
 */
public class HomeFragment extends BaseFragment implements VideoCardPresenter.OnVideoClickListener {
    public static final int DEFAULT_VALUE = 0;

    public FragmentHomeBinding binding;
    public ArrayObjectAdapter rowAdapter;
    public boolean initialized;
    // The key of the site whose videos the rows show.
    public String siteKey = "";

    @Override
    public ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return binding = FragmentHomeBinding.inflate(inflater, container);
    }

    @Override
    public void initView() {
        ItemSelector selector = new ItemSelector();
        selector.addPresenter(new ItemPresenter(16), VideoCardPresenter.class);
        rowAdapter = new ArrayObjectAdapter(selector);
        binding.recycler.setAdapter(new ItemBridgeAdapter(rowAdapter));
        binding.recycler.setOnChildViewHolderSelectedListener(new HomeRowScrollListener(this));
        binding.progress.setState(2);
    }

    public HomeActivity getHomeActivity() {
        return (HomeActivity) getActivity();
    }

    // The rows come from the current site (HomeActivity.loadHome).
    public void initialize() {
        initialized = true;
        getHomeActivity().loadHome();
    }

    // A site change since the rows were loaded loads them again.
    public void refresh() {
        Site site = SiteConfig.Holder.INSTANCE.getCurrent();
        if (site != null && !site.getKey().equals(siteKey)) {
            initialize();
        }
    }

    // The site's videos as one row; none (or no site) shows the empty view.
    public void showVideos(Site site, List<EpisodeItem> items) {
        siteKey = site == null ? "" : site.getKey();
        ArrayObjectAdapter videos = new ArrayObjectAdapter(new VideoCardPresenter(this));
        videos.addAll(0, items);
        rowAdapter.clear();
        rowAdapter.add(new ListRow(videos));
        binding.progress.setState(items.isEmpty() ? 3 : 1);
    }

    public void setBlurb(String blurb) {
        binding.blurb.setText(blurb);
    }

    @Override
    public void onItemClick(EpisodeItem item) {
        VideoActivity.start(getActivity(), item.getId(), item.getName(), item.getPic());
    }

    @Override
    public boolean onItemLongClick(EpisodeItem item) {
        return false;
    }
}

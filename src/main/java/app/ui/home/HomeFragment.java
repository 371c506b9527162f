package app.ui.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.activity.CollectActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.activity.WebActivity;

import java.util.List;

import app.bean.EpisodeItem;
import app.bean.Site;
import app.bean.SourceConfig;
import app.card.HotItemPresenter;
import app.card.VideoCardPresenter;
import app.data.HomeConfigRepository;
import app.databinding.FragmentHomeBinding;
import app.presenter.ItemPresenter;
import app.presenter.ItemSelector;
import app.ui.actions.HomeTask;
import app.util3.ToastUtil;
import base.BaseFragment;
import config.ConfigStore;
import config.VideoConfig;
import config.SiteConfig;

/**
 * The poster home (home UIs 0 to 2): a blurb line over rows of the current site's videos. The
 * rows show a progress spinner until the home is loaded.
 */
public class HomeFragment extends BaseFragment implements VideoCardPresenter.OnVideoClickListener {
    public static final int DEFAULT_VALUE = 0;

    public FragmentHomeBinding binding;
    public ArrayObjectAdapter rowAdapter;
    public HotItemPresenter hotItemPresenter;
    public ListRow hotRow;
    public ListRow videoRow;
    public boolean initialized;
    // The key of the site whose videos the rows show.
    public String siteKey = "";

    @Override
    public ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return binding = FragmentHomeBinding.inflate(inflater, container);
    }

    @Override
    public void initView() {
        // Both row kinds get an ItemPresenter(16); the selector tells them apart by the class of
        // the row's card presenter.
        ItemSelector selector = new ItemSelector();
        selector.addPresenter(new ItemPresenter(16), VideoCardPresenter.class);
        selector.addPresenter(new ItemPresenter(16), HotItemPresenter.class);
        hotItemPresenter = new HotItemPresenter(this);
        rowAdapter = new ArrayObjectAdapter(selector);
        binding.recycler.setAdapter(new ItemBridgeAdapter(rowAdapter));
        // set replaces any earlier selected listener, and add puts the refresh listener beside it,
        // so both run on each selection.
        binding.recycler.setOnChildViewHolderSelectedListener(new HomeRowSelectedListener(this));
        binding.recycler.addOnChildViewHolderSelectedListener(new HomeRowRefreshListener(this));
        // State 2 stays until showVideos sets 1, or 3 when there are no videos.
        binding.progress.setState(2);
        showHotItems();
    }

    // The home configs of the backend's app config as the first row, when there are any.
    public void showHotItems() {
        List<Adm.DataBean.HomeConfigBean> configs = HomeConfigRepository.getHomeConfigs();
        // Removing the old row before adding keeps a single hot row at index 0, however often this
        // runs. When there are no configs the row is simply gone.
        rowAdapter.remove(hotRow);
        hotRow = null;
        if (configs != null && !configs.isEmpty()) {
            ArrayObjectAdapter items = new ArrayObjectAdapter(hotItemPresenter);
            items.addAll(0, configs);
            hotRow = new ListRow(items);
            rowAdapter.add(0, hotRow);
        }
    }

    public void setHotItemsFocused(boolean focused) {
        // Only sets the presenter's flag; nothing is rebound here.
        hotItemPresenter.selected = focused;
    }

    // The selected row.
    public int getPosition() {
        return binding.recycler.getSelectedPosition();
    }

    public HomeActivity getHomeActivity() {
        // The cast throws if the host is not a HomeActivity.
        return (HomeActivity) getActivity();
    }

    // The rows come from the current site (HomeActivity.loadHome).
    public void initialize() {
        // The flag is set before loading, so row selections made during the load do not start a
        // second one.
        initialized = true;
        getHomeActivity().loadHome();
    }

    // A site change since the rows were loaded loads them again, once a second at most, as rows
    // are selected often while they fill (HomeTask 0 clears the pending flag).
    public void refresh() {
        Site site = SiteConfig.Holder.INSTANCE.getCurrent();
        HomeActivity home = getHomeActivity();
        // siteKey is empty until the first showVideos, and equal keys mean the rows already show
        // this site. The pending flag lives on the activity and is set before posting, so
        // selections within that second are ignored.
        if (!site.getKey().equals(siteKey) && !home.refreshPending) {
            home.refreshPending = true;
            App.postToMainDelayed(new HomeTask(home, 0), 1000);
            initialize();
        }
    }

    // The site's videos as one row; none (or no site) shows the empty view.
    public void showVideos(Site site, List<EpisodeItem> items) {
        // siteKey records the site the rows now show; refresh compares the current site against
        // it.
        siteKey = site.getKey();
        ArrayObjectAdapter videos = new ArrayObjectAdapter(new VideoCardPresenter(this));
        // An empty list still makes a row, just one with no cards.
        videos.addAll(0, items);
        // The videos row follows the hot items.
        rowAdapter.remove(videoRow);
        videoRow = new ListRow(videos);
        rowAdapter.add(videoRow);
        binding.progress.setState(items.isEmpty() ? 3 : 1);
    }

    /**
     * 处理热门项的点击事件 - 按配置参数跳转
     */
    public void onConfigClick(Adm.DataBean.HomeConfigBean config){
        // Hot-item clicks do nothing unless the "app_e" setting holds something other than
        // "false". An unset value defaults to "false".
        if (((String) ConfigStore.get("app_e", "false")).equals("false")){
            return;
        }
        String name=config.getTitle();
        String para=config.getParameter();
        // A routed parameter has the shape "key|siteId===id", the site id being a video config's.
        // For example, "abc|7===123" gives parts ["abc|7", "123"] and subParts ["abc", "7"].
        // Without "===", or when no config has the id, control falls through to CollectActivity
        // with the title.
        if (para.contains("===")) {
            String img=config.getCoverimage();
            String[] parts = para.split("===");
            // The prefix checks look at the whole parameter, so "live..." and "web..." are handled
            // before any "|" parsing.
            if (para.startsWith("live")){
                // A "live" parameter without "===" never gets here and goes to CollectActivity
                // instead, since the prefix checks sit inside this branch.
                LiveActivity.start(getHostActivity());
                return;
            }
            if (para.startsWith("web")) {
                // String.split drops trailing empty strings, so "web===" yields a one-element
                // array. The text after "===" must be non-empty for parts[1] to exist.
                WebActivity.start(getHostActivity(),parts[1]);
                return;
            }
            // Without "|" there is no site id to read. The method returns without opening
            // anything, not even CollectActivity.
            if (!para.contains("|")) {
                return;
            }
            String[] subParts = parts[0].split("\\|");
            // subParts[1] must be an integer. A non-numeric value throws NumberFormatException out
            // of this method.
            SourceConfig site = SourceConfig.get(Integer.parseInt(subParts[1]));
            if (site != null) {
                // For the config in use, the video of site key subParts[0] opens directly.
                if (Integer.parseInt(subParts[1])==SiteConfig.getCid()) VideoActivity.startWithCover(getHostActivity(), subParts[0], parts[1], name,img);
                else{
                    // The toast is shown before the site switch starts.
                    ToastUtil.showProgress(getHostActivity());
                    // Copied into locals that the switch callback captures.
                    String currentName = name;
                    String currentImg = img;
                    String finalKey = subParts[0];
                    String finalId = parts[1];
                    // The video opens only when switchSite runs this callback, once that config is
                    // loaded.
                    VideoConfig.Holder.instance.switchSite(site, () -> VideoActivity.startWithCover(getHostActivity(), finalKey, finalId, currentName, currentImg));
                }
                return;
            }
        } 
        // Reached when there is no "===" or the site id does not resolve.
        CollectActivity.start(getHostActivity(), name, false);
    }

    public void setBlurb(String blurb) {
        binding.blurb.setText(blurb);
    }

    @Override
    public void onItemClick(EpisodeItem item) {
        // Poster cards open their video directly, without the "app_e" check that hot items go
        // through.
        VideoActivity.start(getActivity(), item.getId(), item.getName(), item.getPic());
    }

    @Override
    public boolean onItemLongClick(EpisodeItem item) {
        // false leaves a long press unhandled.
        return false;
    }
}

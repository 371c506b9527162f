/*
 * Builds the grid home screen: a history card with the first history entry for the current site,
 * up to five configurable hot-item slots, and a vertical list to which this class adds at most one
 * row of video cards. getBinding has to run before the other methods because it inflates the
 * layout and stores the binding they all read. initData fills the history card and hot items,
 * onResume refreshes the history card, and showHotItems reruns the hot-item fill. showVideos swaps
 * the single video row in rowsAdapter and sets the progress layout state. Play callbacks from
 * cards open VideoActivity with the item's id, name and picture.
 */
package app.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.MarqueeTextView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;
import com.mianmiTV.yi.R;

import java.util.List;

import app.listener.ItemClickListener;
import config.SiteConfig;
import app.bean.EpisodeItem;
import app.bean.VideoDetail;
import app.card.HotItemPresenter;
import app.card.VideoCardPresenter;
import app.data.HomeConfigRepository;
import app.data.ImageUrlUtils;
import app.databinding.FragmentHomeGridBinding;
import app.listener.ClickHandler;
import config.ConfigStore;
import app.presenter.ItemPresenter;
import app.presenter.ItemSelector;
import app.util3.DimenUtils;
import app.util3.ImageLoader;

public class HomeGridFragment extends HomeFragment implements VideoCardPresenter.OnVideoClickListener, HotItemPresenter.HotItemListener {

    public static final int DEFAULT_INDEX;

    /**
     * Created and stored by getBinding; every other method here dereferences it, so they can only
     * run after the layout has been bound.
     */
    public FragmentHomeGridBinding binding;
    /**
     * The same adapter object as the inherited rowAdapter field, since initView assigns both at
     * once; showVideos adds and removes the video row through it.
     */
    public ArrayObjectAdapter rowsAdapter;
    /**
     * Set to true by loadHotItems once a non-empty config list passes the gate; nothing in this
     * class sets it back to false.
     */
    public boolean hasHomeConfig = false;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void initView() {
        binding.progressLayout.setState(2);
        binding.recycler.setHasFixedSize(true);
        // Selection changes in the grid go to a HomeRowRefreshListener built with this fragment.
        binding.recycler.setOnChildViewHolderSelectedListener(new HomeRowRefreshListener(this));
        ItemSelector selector = new ItemSelector();
        selector.addPresenter(new ItemPresenter(16), VideoCardPresenter.class);
        // Both fields point to one adapter, so a row added through rowsAdapter in showVideos is
        // the same row reachable through rowAdapter.
        rowAdapter = rowsAdapter = new ArrayObjectAdapter(selector);
        // The bridge adapter lets the VerticalGridView render the rows in rowsAdapter through the
        // presenter selector above.
        binding.recycler.setAdapter(new ItemBridgeAdapter(rowsAdapter));
        binding.recycler.setVerticalSpacing(DimenUtils.dpToPx(16));
        binding.historyCard.setOnClickListener(new ClickHandler(this, 14));
    }

    public final void loadHistory() {
        // Any exception from the database lookup or the text update lands in the catch and shows
        // the same placeholder as an empty history.
        try {
            int currentSiteId = SiteConfig.getCid();
            List<VideoDetail> history = AppDatabase.get().getHistoryDao().findHistory(currentSiteId);
            
            // 有历史记录时显示第一条
            if (history != null && history.size() > 0) {
                // Only the first entry's name is shown; the rest of the list is not used here.
                VideoDetail latestHistory = history.get(0);
                binding.historyName.setText(latestHistory.getName());
            } else {
                // 没有历史记录
                binding.historyName.setText("暂无历史记录");
            }
        } catch (Exception e) {
            // 出错时显示默认值
            binding.historyName.setText("暂无历史记录");
        }
    }

    @Override
    public final ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        // The view is not attached to container here; it only becomes the binding's root.
        View view = inflater.inflate(R.layout.fragment_home_grid, container, false);
        // id always holds the view currently being checked, so when a lookup returns null the
        // exception after the chain names exactly that view; e.g. if hot_item_2_img is absent,
        // control falls through with id equal to R.id.hot_item_2_img.
        int id = R.id.gridLayout;
        // Views such as gridLayout, history, history_bg, home_ui_0, info, name, score, text and
        // vodInfo are only checked for presence and are not stored in the binding.
        if (ViewBindings.findChildViewById(view, R.id.gridLayout) != null) {
            id = R.id.history;
            if (ViewBindings.findChildViewById(view, R.id.history) != null) {
                id = R.id.history_bg;
                if (ViewBindings.findChildViewById(view, R.id.history_bg) != null) {
                    id = R.id.history_card;
                    RelativeLayout historyCard = ViewBindings.findChildViewById(view, R.id.history_card);
                    if (historyCard != null) {
                        id = R.id.history_name;
                        MarqueeTextView historyName = ViewBindings.findChildViewById(view, R.id.history_name);
                        if (historyName != null) {
                            id = R.id.home_ui_0;
                            if (ViewBindings.findChildViewById(view, R.id.home_ui_0) != null) {
                                id = R.id.hot_item_1;
                                RelativeLayout hotItem1 = ViewBindings.findChildViewById(view, R.id.hot_item_1);
                                if (hotItem1 != null) {
                                    id = R.id.hot_item_1_img;
                                    ShapeableImageView hotItem1Image = ViewBindings.findChildViewById(view, R.id.hot_item_1_img);
                                    if (hotItem1Image != null) {
                                        id = R.id.hot_item_1_text;
                                        TextView hotItem1Text = ViewBindings.findChildViewById(view, R.id.hot_item_1_text);
                                        if (hotItem1Text != null) {
                                            id = R.id.hot_item_2;
                                            RelativeLayout hotItem2 = ViewBindings.findChildViewById(view, R.id.hot_item_2);
                                            if (hotItem2 != null) {
                                                id = R.id.hot_item_2_img;
                                                ShapeableImageView hotItem2Image = ViewBindings.findChildViewById(view, R.id.hot_item_2_img);
                                                if (hotItem2Image != null) {
                                                    id = R.id.hot_item_2_text;
                                                    TextView hotItem2Text = ViewBindings.findChildViewById(view, R.id.hot_item_2_text);
                                                    if (hotItem2Text != null) {
                                                        id = R.id.hot_item_3;
                                                        RelativeLayout hotItem3 = ViewBindings.findChildViewById(view, R.id.hot_item_3);
                                                        if (hotItem3 != null) {
                                                            id = R.id.hot_item_3_img;
                                                            ShapeableImageView hotItem3Image = ViewBindings.findChildViewById(view, R.id.hot_item_3_img);
                                                            if (hotItem3Image != null) {
                                                                id = R.id.hot_item_3_text;
                                                                TextView hotItem3Text = ViewBindings.findChildViewById(view, R.id.hot_item_3_text);
                                                                if (hotItem3Text != null) {
                                                                    id = R.id.hot_item_4;
                                                                    RelativeLayout hotItem4 = ViewBindings.findChildViewById(view, R.id.hot_item_4);
                                                                    if (hotItem4 != null) {
                                                                        id = R.id.hot_item_4_img;
                                                                        ShapeableImageView hotItem4Image = ViewBindings.findChildViewById(view, R.id.hot_item_4_img);
                                                                        if (hotItem4Image != null) {
                                                                            id = R.id.hot_item_4_text;
                                                                            TextView hotItem4Text = ViewBindings.findChildViewById(view, R.id.hot_item_4_text);
                                                                            if (hotItem4Text != null) {
                                                                                id = R.id.hot_item_5;
                                                                                RelativeLayout hotItem5 = ViewBindings.findChildViewById(view, R.id.hot_item_5);
                                                                                if (hotItem5 != null) {
                                                                                    id = R.id.hot_item_5_img;
                                                                                    ShapeableImageView hotItem5Image = ViewBindings.findChildViewById(view, R.id.hot_item_5_img);
                                                                                    if (hotItem5Image != null) {
                                                                                        id = R.id.hot_item_5_text;
                                                                                        TextView hotItem5Text = ViewBindings.findChildViewById(view, R.id.hot_item_5_text);
                                                                                        if (hotItem5Text != null) {
                                                                                            id = R.id.info;
                                                                                            if (ViewBindings.findChildViewById(view, R.id.info) != null) {
                                                                                                id = R.id.name;
                                                                                                if (ViewBindings.findChildViewById(view, R.id.name) != null) {
                                                                                                id = R.id.progressLayout;
                                                                                                ProgressLayout progressLayout = ViewBindings.findChildViewById(view, R.id.progressLayout);
                                                                                                if (progressLayout != null) {
                                                                                                id = R.id.recycler;
                                                                                                VerticalGridView recycler = ViewBindings.findChildViewById(view, R.id.recycler);
                                                                                                if (recycler != null) {
                                                                                                id = R.id.score;
                                                                                                if (ViewBindings.findChildViewById(view, R.id.score) != null) {
                                                                                                id = R.id.text;
                                                                                                if (ViewBindings.findChildViewById(view, R.id.text) != null) {
                                                                                                id = R.id.vodInfo;
                                                                                                if (ViewBindings.findChildViewById(view, R.id.vodInfo) != null) {
                                                                                                // The root must be a RelativeLayout or the cast
                                                                                                // throws; the binding is stored in the field before
                                                                                                // it is returned, so the other methods can use it.
                                                                                                return binding = new FragmentHomeGridBinding((RelativeLayout) view,
                                                                                                        historyCard, historyName, hotItem1, hotItem1Image, hotItem1Text,
                                                                                                        hotItem2, hotItem2Image, hotItem2Text, hotItem3, hotItem3Image,
                                                                                                        hotItem3Text, hotItem4, hotItem4Image, hotItem4Text, hotItem5,
                                                                                                        hotItem5Image, hotItem5Text, progressLayout, recycler);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 加载配置的热门内容（最多5个）
     */
    public final void loadHotItems() {
        // This uses the same "app_e" gate as onConfigClick. When the value is "false", the slots
        // keep their layout defaults and hasHomeConfig stays as it was.
        if (((String) ConfigStore.get("app_e", "false")).equals("false"))return;
        // A null and an empty list both return before hasHomeConfig is set, so all five slots keep
        // what they showed before.
        List<Adm.DataBean.HomeConfigBean> homeConfigs = HomeConfigRepository.getHomeConfigs();
        if (homeConfigs == null || homeConfigs.size() == 0) {
            return;
        }
        
        // 标记有配置内容
        hasHomeConfig = true;
        
        // 最多显示5个配置项
        int itemCount = Math.min(homeConfigs.size(), 5);
        // Config i goes to slot i+1 in list order; a repeat call, for example from showHotItems,
        // overwrites the titles and click listeners on the same slots.
        for (int i = 0; i < itemCount; i++) {
            Adm.DataBean.HomeConfigBean config = homeConfigs.get(i);
            
            // Slots use different listeners and arguments. Slots 1 and 4 use
            // HomeConfigClickListener with 0 and 1, slots 2 and 5 use HomeConfigClickListenerAlt
            // with 0 and 1, and slot 3 uses ItemClickListener with 3.
            switch (i) {
                case 0:
                    // hot_item_1 - 有配置时启用点击
                    if (binding.hotItem1Text != null) {
                        binding.hotItem1Text.setText(config.getTitle());
                        // 设置点击事件
                        binding.hotItem1.setOnClickListener(new HomeConfigClickListener(HomeGridFragment.this, config, 0));
                        // 加载封面图片
                        if (config.getCoverimage() != null && !config.getCoverimage().isEmpty()) {
                            // Reached only for a non-empty coverimage; otherwise the slot keeps
                            // its current image even though its title has just changed. The same
                            // rule holds for the other four slots.
                            ImageLoader.load(config.getTitle(), ImageUrlUtils.resolve(config.getCoverimage()), binding.hotItem1Image);
                        }
                    }
                    break;
                case 1:
                    // hot_item_2 - 有配置时启用点击
                    if (binding.hotItem2Text != null) {
                        binding.hotItem2Text.setText(config.getTitle());
                        binding.hotItem2.setOnClickListener(new HomeConfigClickListenerAlt(HomeGridFragment.this, config, 0));
                        if (config.getCoverimage() != null && !config.getCoverimage().isEmpty()) {
                            ImageLoader.load(config.getTitle(), ImageUrlUtils.resolve(config.getCoverimage()), binding.hotItem2Image);
                        }
                    }
                    break;
                case 2:
                    // hot_item_3 - 有配置时启用点击
                    if (binding.hotItem3Text != null) {
                        binding.hotItem3Text.setText(config.getTitle());
                        binding.hotItem3.setOnClickListener(new ItemClickListener(HomeGridFragment.this, config, 3));
                        if (config.getCoverimage() != null && !config.getCoverimage().isEmpty()) {
                            ImageLoader.load(config.getTitle(), ImageUrlUtils.resolve(config.getCoverimage()), binding.hotItem3Image);
                        }
                    }
                    break;
                case 3:
                    // hot_item_4 - 有配置时启用点击
                    if (binding.hotItem4Text != null) {
                        binding.hotItem4Text.setText(config.getTitle());
                        binding.hotItem4.setOnClickListener(new HomeConfigClickListener(HomeGridFragment.this, config, 1));
                        if (config.getCoverimage() != null && !config.getCoverimage().isEmpty()) {
                            ImageLoader.load(config.getTitle(), ImageUrlUtils.resolve(config.getCoverimage()), binding.hotItem4Image);
                        }
                    }
                    break;
                case 4:
                    // hot_item_5 - 有配置时启用点击
                    if (binding.hotItem5Text != null) {
                        binding.hotItem5Text.setText(config.getTitle());
                        binding.hotItem5.setOnClickListener(new HomeConfigClickListenerAlt(HomeGridFragment.this, config, 1));
                        if (config.getCoverimage() != null && !config.getCoverimage().isEmpty()) {
                            ImageLoader.load(config.getTitle(), ImageUrlUtils.resolve(config.getCoverimage()), binding.hotItem5Image);
                        }
                    }
                    break;
            }
        }
    }

    // The history card and the hot items, then the rows of the current site.
    @Override
    public void initData() {
        loadHistory();
        loadHotItems();
        initialize();
    }

    // Back from a video, the history card shows what was watched last.
    @Override
    public void onResume() {
        super.onResume();
        // binding is only set by getBinding, so this guard skips the refresh when the layout has
        // not been bound yet.
        if (binding != null) loadHistory();
    }

    // The backend's home configs (HomeActivity.ConfigCallback) fill the hot items.
    @Override
    public void showHotItems() {
        // Goes through loadHotItems, so the app_e gate, the empty-list check and the five-slot cap
        // all apply here as well.
        loadHotItems();
    }

    // The site's videos as one row; none (or no site) shows the empty view without a row.
    @Override
    public void showVideos(app.bean.Site site, List<EpisodeItem> items) {
        // Dereferences site, so a null site throws here; the key goes to the inherited siteKey
        // field before the row is built.
        siteKey = site.getKey();
        ArrayObjectAdapter videos = new ArrayObjectAdapter(new VideoCardPresenter(this));
        // items must be non-null, since addAll and the isEmpty checks below dereference it.
        videos.addAll(0, items);
        // Removes the previously added video row; when videoRow is still null nothing matches, so
        // the first call only adds.
        rowsAdapter.remove(videoRow);
        // E.g. 12 items give one ListRow of 12 cards, while 0 items give null and no row is added,
        // so rowsAdapter never holds more than one row from this method.
        videoRow = items.isEmpty() ? null : new ListRow(videos);
        if (videoRow != null) rowsAdapter.add(videoRow);
        // The state is picked only from emptiness: 3 when there are no items, 1 otherwise.
        binding.progressLayout.setState(items.isEmpty() ? 3 : 1);
    }

    @Override
    public int getPosition() {
        // Index of the currently selected row in the vertical grid, read straight from the bound
        // recycler.
        return binding.recycler.getSelectedPosition();
    }

    // The first video's blurb under its row.
    @Override
    public void setBlurb(String blurb) {
        ((TextView) binding.root.findViewById(R.id.info)).setText(blurb);
    }

    @Override
    public final void onHistoryPlay(EpisodeItem item) {
        // getHostActivity supplies the starting context; only the id, name and pic of the item are
        // passed on.
        VideoActivity.start(getHostActivity(), item.getId(), item.getName(), item.getPic());
    }

    @Override
    public final boolean onHistoryLongClick(EpisodeItem item) {
        // Always returns false and does nothing with the item.
        return false;
    }
    
    @Override
    public final void onVodPlay(VideoDetail item) {
        // Same launch as onHistoryPlay, but the fields come from a VideoDetail.
        VideoActivity.start(getHostActivity(), item.getId(), item.getName(), item.getPic());
    }
    
    @Override
    public final void onVodLongClick(VideoDetail item) {
        throw null;
    }
    
    @Override
    public final boolean isSelectionMode() {
        // Always false for this fragment.
        return false;
    }
}

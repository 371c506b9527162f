/*
 * Shows one site's search results as a vertical grid of card rows and pages in more of them.
 * initView wires up the grid, a load-more scroll listener and a SiteViewModel whose result a
 * ViewCallback observes. initData turns siteData's items into rows, and onLoadMore requests
 * another page through a SearchPageTask. Clicking a card sets the host result to RESULT_OK, then
 * opens VodActivity for folders and VideoActivity for everything else.
 */
package app.ui.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.lifecycle.ViewModelProvider;

import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.activity.VodActivity;
import com.ixtevex.android.tv.ui.custom.CustomVerticalGridView;
import com.mianmiTV.yi.R;

import app.bean.EpisodeItem;
import app.bean.SiteResult;
import app.bean.VideoItem;
import app.bean.VodEntry;

import app.common.ListUtils;

import config.AppConfig;

import app.databinding.GridBinding;

import app.media.ViewCallback;

import base.BaseFragment;

import app.card.VideoCardPresenter;

import app.presenter.ItemSelector;
import app.presenter.ItemPresenter;
import app.ui.presenter.LoadMoreListener;

import app.util3.DimenUtils;

import app.viewmodel.SearchPageTask;
import app.viewmodel.SiteViewModel;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VodSearchFragment extends BaseFragment implements LoadMoreListener.Callback, VideoCardPresenter.OnVideoClickListener {
    public static final int DEFAULT_STATE = 0;
    public GridBinding binding;
    public LoadMoreListener loadMore;
    public ArrayObjectAdapter searchAdapter;
    public ArrayObjectAdapter adapter;
    public SiteViewModel viewModel;
    public SiteResult siteData;
    public String keyword;

    @Override
    public final void initView() {
        ItemSelector presenterSelector = new ItemSelector();
        presenterSelector.addPresenter(new ItemPresenter(16), VideoCardPresenter.class);
        ((CustomVerticalGridView) binding.grid).setAdapter(new ItemBridgeAdapter(adapter = new ArrayObjectAdapter(presenterSelector)));
        ((CustomVerticalGridView) binding.grid).setHeader(getHostActivity().findViewById(R.id.result), getHostActivity().findViewById(R.id.recycler));
        ((CustomVerticalGridView) binding.grid).addOnScrollListener(loadMore = new LoadMoreListener(this));
        ((CustomVerticalGridView) binding.grid).setVerticalSpacing(DimenUtils.dpToPx(16));

        viewModel = new ViewModelProvider(this).get(SiteViewModel.class);
        viewModel.result.observe(this, new ViewCallback(this, 13));
    }

    @Override
    public final void initData() {
        // Nothing is shown until siteData is set, and null items count as an empty list.
        if (siteData == null) return;
        appendRows(siteData.items != null ? siteData.items : new ArrayList<>());
    }

    /**
     * Keeps searchAdapter pointing at the last row, so that later pages top that row up before any
     * new rows start. For example, with 5 columns, a last row of 3 and 4 new items: 2 items fill
     * the row, the recursive call gets the other 2, finds no room and adds them as a new row, and
     * the outer call then returns.
     */
    public final void appendRows(List<EpisodeItem> list) {
        boolean breakAppend = false;
        if (searchAdapter != null && list.size() != 0) {
            int room = AppConfig.getColumnCount() - searchAdapter.size();
            if (room != 0) {
                int len = Math.min(room, list.size());
                searchAdapter.addAll(searchAdapter.size(), new ArrayList<>(list.subList(0, len)));
                breakAppend = true;
                appendRows(new ArrayList<>(list.subList(len, list.size())));
            }
        }
        // Topping up the last row happens even when the host activity is gone; only the creation
        // of new rows is skipped in that case.
        if (breakAppend || getHostActivity() == null || getHostActivity().isFinishing()) return;

        ArrayList<ListRow> cardRows = new ArrayList<>();
        // Each chunk from ListUtils.split gets its own adapter and ListRow, and all the rows are
        // appended to the outer adapter in one call.
        for (List items : ListUtils.split(list, AppConfig.getColumnCount())) {
            searchAdapter = new ArrayObjectAdapter(new VideoCardPresenter(this));
            searchAdapter.setItems(items, null);
            cardRows.add(new ListRow(searchAdapter));
        }
        adapter.addAll(adapter.size(), cardRows);
    }

    @Override
    public final void onItemClick(EpisodeItem item) {
        getHostActivity().setResult(-1);
        // A folder becomes a one-entry VideoItem that carries its id and name, and it opens in
        // VodActivity under the item's site key.
        if (item.isFolder()) {
            VideoItem video = new VideoItem();
            VodEntry entry = new VodEntry();
            entry.init();
            entry.setId(item.getId());
            entry.setName(item.getName());
            video.setEntries(Arrays.asList(new VodEntry[]{entry}));
            VodActivity.start(getHostActivity(), item.getSiteKey(), video);
            return;
        }
        VideoActivity.start(getHostActivity(), item.getSiteKey(), item.getId(), item.getName(), item.getPic(), null, false, false, true);
    }

    @Override
    public final boolean onItemLongClick(EpisodeItem item) {
        // Returning false reports the long click as not handled.
        return false;
    }

    @Override
    public final void onVisibilityChange(boolean isVisible) {
        super.onVisibilityChange(isVisible);
        if (binding == null) return;
        // Scrolls back to the top whenever the fragment is hidden. Before getBinding has run,
        // binding is null and nothing happens.
        if (!isVisible) ((CustomVerticalGridView) binding.grid).scrollToTop();
    }

    @Override
    public final void onLoadMore(String page) {
        // No paging happens without results or for the site keyed "all".
        if (siteData == null || "all".equals(siteData.getSite().getKey())) return;
        // The keyword is read once from the arguments and then cached. getArguments() returns null
        // if no arguments were set, which would throw here.
        if (this.keyword == null) this.keyword = getArguments().getString("keyword");
        viewModel.execute(viewModel.result, new SearchPageTask(viewModel, siteData.getSite(), this.keyword, page));
        loadMore.loading = true;
    }

    @Override
    public final ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return binding = GridBinding.inflate(inflater, container);
    }
}

/*
 * Shows one site's video categories as a row of buttons above a grid of video cards, fetching each
 * category's pages from the site's API on a worker thread. onCreate builds the buttons and
 * auto-loads the first category. Later pages load through the scroll listener, which reuses the
 * category held in current. Tapping a card opens the player screen, or, for a folder, a new
 * instance of this screen holding that folder as its only category.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;

import com.ixtevex.android.tv.App;
import com.mianmiTV.yi.R;

import java.util.Arrays;

import app.bean.EpisodeItem;
import app.bean.Site;
import app.bean.SiteResult;
import app.bean.VideoItem;
import app.bean.VodEntry;
import app.card.VideoCardPresenter;
import app.net.TextDownloader;
import app.ui.presenter.LoadMoreListener;
import base.BaseActivity;
import config.AppConfig;
import config.SiteConfig;

/**
 * A site's categories (a folder video opens as one): a button for each, and the videos of the
 * chosen one (site api?t=id&pg=page). A video opens VideoActivity, a folder another VodActivity.
 */
public class VodActivity extends BaseActivity implements VideoCardPresenter.OnVideoClickListener {
    public boolean locked;
    public Site site;
    public VideoItem result;
    public ArrayObjectAdapter adapter;
    public LoadMoreListener more;
    public VodEntry current;

    /**
     * The VideoItem travels as JSON in the "result" extra, and onCreate parses it back with the
     * same Gson instance.
     */
    public static void start(Activity activity, String key, VideoItem result) {
        Intent intent = new Intent(activity, VodActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("result", App.instance.gson.toJson(result));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod);
        // The key is a site key, or a record key (site@@@id) from the detail screen.
        site = SiteConfig.Holder.INSTANCE.getSite(getIntent().getStringExtra("key").split("@@@")[0]);
        result = App.instance.gson.fromJson(getIntent().getStringExtra("result"), VideoItem.class);
        VerticalGridView grid = findViewById(R.id.grid);
        grid.setNumColumns(AppConfig.getColumnCount());
        grid.setAdapter(new ItemBridgeAdapter(adapter = new ArrayObjectAdapter(new VideoCardPresenter(this))));
        // The listener's page number is ignored; each call fetches the next page of whichever
        // entry current holds.
        grid.addOnScrollListener(more = new LoadMoreListener(page -> load(current, false)));
        LinearLayout types = findViewById(R.id.types);
        for (VodEntry entry : result.getEntries()) {
            Button button = new Button(this);
            button.setText(entry.getName());
            // Each button restarts its category from the beginning, replacing the grid's contents.
            button.setOnClickListener(view -> load(entry, true));
            types.addView(button);
        }
        // A folder screen built by onItemClick has one entry, so its content appears without a
        // tap.
        if (!result.getEntries().isEmpty()) load(result.getEntries().get(0), true);
    }

    // Loads the entry's next page; first starts it over.
    public void load(VodEntry entry, boolean first) {
        if (site == null) return;
        if (first) {
            entry.init();
            adapter.clear();
            more.ended = false;
        }
        current = entry;
        more.loading = true;
        // The page is read before incrementing, so a page of 1 requests pg=1 and leaves 2 for the
        // next call.
        String url = site.api + "?t=" + entry.getId() + "&pg=" + entry.page++;
        App.runOnWorker(() -> {
            SiteResult answer = App.instance.gson.fromJson(TextDownloader.download(url), SiteResult.class);
            // A null parse is replaced by an empty SiteResult, which then ends the category like
            // an empty page.
            SiteResult page = answer == null ? new SiteResult() : answer;
            // Each item carries the site key so onItemClick can hand it to the next screen.
            for (EpisodeItem item : page.items) item.setSiteKey(site.getKey());
            // The adapter and listener flags are only touched on the main thread.
            App.postToMain(() -> {
                // An empty page ends the category.
                more.loading = false;
                more.ended = page.items.isEmpty();
                adapter.addAll(adapter.size(), page.items);
            });
        });
    }

    // Keys are ignored while locked.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When locked, true is returned without dispatching, so no view receives the key.
        return locked || super.dispatchKeyEvent(event);
    }

    @Override
    public void onItemClick(EpisodeItem item) {
        if (!item.isFolder()) {
            VideoActivity.start(this, item.getSiteKey(), item.getId(), item.getName(), item.getPic(), null, false, false, true);
            return;
        }
        VodEntry entry = new VodEntry();
        entry.setId(item.getId());
        entry.setName(item.getName());
        VideoItem folder = new VideoItem();
        folder.setEntries(Arrays.asList(entry));
        // The folder's id and name become a one-entry category of a new VodActivity under the same
        // site key.
        start(this, item.getSiteKey(), folder);
    }

    @Override
    public boolean onItemLongClick(EpisodeItem item) {
        // Returning false leaves long presses unhandled.
        return false;
    }
}

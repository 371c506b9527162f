package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.App;
import com.mianmiTV.yi.R;

import adapter.CollectAdapter;
import app.bean.Site;
import app.bean.SiteResult;
import app.task.DispatchRunnable;
import app.ui.home.VodSearchFragment;
import app.viewmodel.SearchPageTask;
import base.BaseActivity;
import config.AppConfig;
import config.SiteConfig;

/**
 * Searches a keyword on every searchable site of the config at once. The sites that found
 * something are listed (after "all"); the selected one's videos show in a VodSearchFragment,
 * which pages further through the site.
 */
public class CollectActivity extends BaseActivity implements CollectAdapter.Listener {
    /**
     * Static: one value shared by every instance of this screen.
     */
    public static int state;
    public CollectAdapter adapter;
    public VodSearchFragment fragment;
    public String keyword;

    // change is not read: the screen opens the same way for either value.
    public static void start(Activity activity, String keyword, boolean change) {
        Intent intent = new Intent(activity, CollectActivity.class);
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        keyword = getIntent().getStringExtra("keyword");
        ((TextView) findViewById(R.id.result)).setText(getString(R.string.collect_result, keyword));
        adapter = new CollectAdapter(this, getString(R.string.collect_all));
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // "all" is selected before any site answers, so results join it as they come.
        adapter.select(0);
        for (Site site : SiteConfig.Holder.INSTANCE.getSites()) {
            // One worker task per searchable site, so answers arrive in whatever order the sites
            // reply.
            if (site.isSearchable()) App.runOnWorker(() -> search(site));
        }
    }

    // One site's first page; its answer reaches adapter.addResult through DispatchRunnable kind 16.
    public void search(Site site) {
        try {
            // Only page "1" is fetched here.
            SiteResult result = new SearchPageTask(null, site, keyword, "1").call();
            // The answer goes to the main thread, where the adapter is changed.
            App.postToMain(new DispatchRunnable(this, result, 16));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getSpanCount() {
        return AppConfig.getColumnCount();
    }

    @Override
    public void onSelect(SiteResult entry) {
        fragment = new VodSearchFragment();
        Bundle arguments = new Bundle();
        arguments.putString("keyword", keyword);
        fragment.setArguments(arguments);
        fragment.siteData = entry;
        // commitNow attaches the fragment at once, and it replaces the previous one.
        getSupportFragmentManager().beginTransaction().replace(R.id.page, fragment).commitNow();
    }

    // Videos of a new answer join the shown list when it is "all".
    @Override
    public void onAdded(SiteResult result) {
        // Before the first selection fragment is null, and a new answer is not added to the shown
        // list.
        if (adapter.position == 0 && fragment != null) fragment.appendRows(result.items);
    }
}

/*
 * Sets up two four-column grids, one of suggested words and one of past keywords, and fills the
 * keyword grid from the stored JSON list at creation. Typing and the keyboard's action key both
 * pass through one SearchQueryAdapter, and the activity registers with QueryBus in onCreate and
 * unregisters in onDestroy. onQuery sends a request to the first searchable site, and
 * WordsCallback parses the reply on the network thread and posts the names back to the main
 * thread. search adds the keyword to the history and opens CollectActivity, in that order.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.App;
import com.mianmiTV.yi.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import adapter.KeywordAdapter;
import adapter.WordAdapter;
import app.dispatch.ArgumentDispatchRunnable;
import app.task.DispatchRunnable;
import app.bean.EpisodeItem;
import app.bean.Site;
import app.bean.SiteResult;
import app.net.TextDownloader;
import app.search.SearchHost;
import app.util3.QueryBus;
import app.util3.SearchCallback;
import app.util3.SearchQueryAdapter;
import base.BaseActivity;
import config.SiteConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import prefs.SettingStore;

/**
 * Search input with word suggestions (video names the first searchable site offers for the text)
 * and the searched keywords (stored as JSON under "keyword", newest first). A search opens
 * CollectActivity for the keyword.
 */
public class SearchActivity extends BaseActivity implements SearchHost, SearchCallback, KeywordAdapter.Listener, QueryBus.Listener {
    public EditText keyword;
    /**
     * The heading over the keyword grid; onHistoryChanged hides it when the count is zero.
     */
    public View recordTitle;
    public KeywordAdapter keywordAdapter;
    public WordAdapter wordAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        keyword = findViewById(R.id.keyword);
        recordTitle = findViewById(R.id.recordTitle);
        wordAdapter = new WordAdapter(this);
        keywordAdapter = new KeywordAdapter(this);
        list(R.id.word, wordAdapter);
        list(R.id.record, keywordAdapter);
        // The default "[]" gives an empty list on first use. The adapter's items are filled
        // directly, so onHistoryChanged is called by hand on the next lines to set the heading.
        List<String> saved = App.instance.gson.fromJson(SettingStore.getString("keyword", "[]"), new TypeToken<List<String>>() {}.getType());
        keywordAdapter.items.addAll(saved);
        onHistoryChanged(keywordAdapter.getItemCount());
        // One object serves as both the text watcher and the editor-action listener, so typing and
        // the action key reach the activity through the same path.
        SearchQueryAdapter watcher = new SearchQueryAdapter(this);
        keyword.addTextChangedListener(watcher);
        keyword.setOnEditorActionListener(watcher);
        findViewById(R.id.search).setOnClickListener(view -> onSearch());
        QueryBus.register(this);
    }

    private void list(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView view = findViewById(id);
        view.setLayoutManager(new GridLayoutManager(this, 4));
        view.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        QueryBus.unregister(this);
        super.onDestroy();
    }

    // Asks the first searchable site for the names that match the text.
    @Override
    public void onQuery(String query) {
        // Sites are checked in config order, and the first whose isSearchable is true is used;
        // later searchable sites are never asked.
        Site site = null;
        for (Site item : SiteConfig.Holder.INSTANCE.getSites()) {
            if (item.isSearchable()) {
                site = item;
                break;
            }
        }
        // With no searchable site, or a query that is blank after trimming (for example "  "), no
        // request is sent and the suggestions stay as they are.
        if (site == null || query.trim().isEmpty()) return;
        try {
            // The trimmed query is URL-encoded as UTF-8 so that spaces and non-ASCII letters
            // survive in wd, and only page 1 is requested. The encoding exception is an
            // IOException, so a failure drops the suggestion without a message.
            TextDownloader.newCall(site.api + "?wd=" + URLEncoder.encode(query.trim(), "UTF-8") + "&pg=1").enqueue(new WordsCallback(this));
        } catch (IOException ignored) {
        }
    }

    @Override
    public void onSearch() {
        search(keyword.getText().toString().trim());
    }

    @Override
    public void search(String text) {
        // Empty text returns at once, so neither the history nor CollectActivity is touched.
        if (text.isEmpty()) return;
        // The keyword goes first in the history (ArgumentDispatchRunnable 18).
        App.postToMain(new ArgumentDispatchRunnable(this, text, 18));
        CollectActivity.start(this, text, false);
    }

    // The keyword section shows only while there are keywords.
    public void onHistoryChanged(int count) {
        recordTitle.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Suggestion answer: the site's video names, at most 20. They go to wordAdapter through
     * DispatchRunnable kind 17.
     */
    public static final class WordsCallback implements Callback {
        public final SearchActivity activity;

        public WordsCallback(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // This runs on OkHttp's callback thread, so the adapter is not touched here. Gson
            // yields null for an empty body, and the method then returns without posting.
            SiteResult result = App.instance.gson.fromJson(response.body().string(), SiteResult.class);
            if (result == null) return;
            List<String> words = new ArrayList<>();
            for (EpisodeItem item : result.items) {
                // Names already taken are skipped, and none are added after the 20th, but the loop
                // still walks every item. For example, 30 items holding 5 repeated names within
                // the first 24 give exactly 20 words.
                if (words.size() < 20 && !words.contains(item.getName())) words.add(item.getName());
            }
            // The list is handed to the main thread, where the word adapter may be changed.
            App.postToMain(new DispatchRunnable(this, words, 17));
        }
    }
}

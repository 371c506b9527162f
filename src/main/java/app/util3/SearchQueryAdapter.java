/*
 * Bridges a text watcher to search. Each query change is posted to QueryBus as a String. The
 * search action calls onSearch on the host, which must also implement SearchCallback or the cast
 * throws.
 */
package app.util3;

import app.search.SearchHost;
import input.SearchTextWatcher;

public final class SearchQueryAdapter extends SearchTextWatcher {
    public final SearchHost callback;

    public SearchQueryAdapter(SearchHost searchCallback) {
        super();
        this.callback = searchCallback;
    }

    @Override
    public final void onQueryChanged(CharSequence query) {
        QueryBus.post(query.toString());
    }

    @Override
    public final void onSearchAction() {
        Object cb = this.callback;
        ((SearchCallback)cb).onSearch();
    }
}

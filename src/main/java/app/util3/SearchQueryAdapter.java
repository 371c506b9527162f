package app.util3;

import app.search.SearchHost;

public final class SearchQueryAdapter extends androidx.leanback.widget.d_2 {
    public final SearchHost callback;

    public SearchQueryAdapter(SearchHost searchCallback) {
        super();
        this.callback = searchCallback;
    }

    @Override
    public final void t(CharSequence query) {
        // A null query throws here before anything is posted.
        QueryBus.post(query.toString());
    }

    @Override
    public final void u() {
        // callback must also implement SearchCallback, or this cast throws.
        Object cb = this.callback;
        ((SearchCallback)cb).onSearch();
    }
}

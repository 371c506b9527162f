/*
 * Callback that SearchQueryAdapter invokes when a search action fires.
 */
package app.util3;

public interface SearchCallback {
    void onSearch();
}

package app.search;

// The screen a SearchQueryAdapter reports to; it also implements SearchCallback.
public interface SearchHost {
}

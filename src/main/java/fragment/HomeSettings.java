package fragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The filters chosen for a category (key to value); refresh hands them to the list that loads with
 * them.
 */
public final class HomeSettings {
    public interface Listener {
        void onFilter(Map<String, String> selections);
    }

    public final Map<String, String> selections = new LinkedHashMap<>();
    public final Listener listener;

    public HomeSettings(Listener listener) {
        this.listener = listener;
    }

    public void refresh() {
        // The listener gets a copy, so later choices don't change what it already has. The key
        // order is kept.
        listener.onFilter(new LinkedHashMap<>(selections));
    }
}

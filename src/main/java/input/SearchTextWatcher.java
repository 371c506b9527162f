/*
 * Base for search fields: the text-watcher and editor-action callbacks funnel into the two
 * abstract hooks, so one instance is registered as both listeners.
 */
package input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Watches a search input: onQueryChanged gets the text after each change, onSearchAction the
 * keyboard's search action.
 */
public abstract class SearchTextWatcher implements TextWatcher, TextView.OnEditorActionListener {
    public abstract void onQueryChanged(CharSequence query);

    public abstract void onSearchAction();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onQueryChanged(s);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Any other action returns false, which leaves it to the default editor handling; only the
        // search action is consumed.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        onSearchAction();
        return true;
    }
}

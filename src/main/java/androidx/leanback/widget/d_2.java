package androidx.leanback.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Watches a search input: t gets the text after each change, u the keyboard's search action.
 * (The minified base that SearchQueryAdapter extends.)
 */
public abstract class d_2 implements TextWatcher, TextView.OnEditorActionListener {
    public abstract void t(CharSequence query);

    public abstract void u();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        t(s);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        u();
        return true;
    }
}

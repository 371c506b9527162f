/*
 * Turns a TextInputLayout's end icon into a custom cancel icon and keeps it in step with the text.
 * As its own TextWatcher it rechecks visibility after each edit, and the constructor runs the
 * check once so that a field which starts filled shows the icon.
 */
package input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.listener.DispatchClickListener;

/**
 * A search field's clear icon: shown while there is text; its click (DispatchClickListener 2)
 * empties the field.
 */
public final class SearchInputHolder implements TextWatcher {
    public final TextInputLayout layout;
    public final EditText editText;

    public SearchInputHolder(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
        layout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        layout.setEndIconDrawable(com.google.android.material.R.drawable.mtrl_ic_cancel);
        layout.setEndIconOnClickListener(new DispatchClickListener(this, 2));
        // getEditText can return null when the layout holds no edit text; in that case no watcher
        // is added and refreshIcon keeps the icon hidden.
        if (editText != null) editText.addTextChangedListener(this);
        refreshIcon();
    }

    public void refreshIcon() {
        layout.setEndIconVisible(editText != null && editText.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        refreshIcon();
    }
}

package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text control that a remote's up and down keys step: up calls the UpListener, down the
 * DownListener. A key without a listener is left to the view.
 */
public class CustomUpDownView extends AppCompatTextView {
    private UpListener upListener;
    private DownListener downListener;

    public interface UpListener {
        void onUp();
    }

    public interface DownListener {
        void onDown();
    }

    public CustomUpDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpListener(UpListener listener) {
        upListener = listener;
    }

    public void setDownListener(DownListener listener) {
        downListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true keeps focus where it is. Without a listener, the key falls through to
        // super and focus moves as usual.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && upListener != null) {
            upListener.onUp();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && downListener != null) {
            downListener.onDown();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text control that a remote's up and down keys step: up calls the UpDownListener, down the
 * UpDownKeyListener. A key without a listener is left to the view.
 */
public class CustomUpDownView extends AppCompatTextView {
    private UpDownListener upListener;
    private UpDownKeyListener downListener;

    public interface UpDownListener {
        void onUp();
    }

    public interface UpDownKeyListener {
        void onDown();
    }

    public CustomUpDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpListener(UpDownListener listener) {
        upListener = listener;
    }

    public void setDownListener(UpDownKeyListener listener) {
        downListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

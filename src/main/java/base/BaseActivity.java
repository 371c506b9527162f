package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

/**
 * Base of the app's screens. A screen that returns a binding from getBinding gets it as its content
 * view, then initViews and setListeners run; a screen without one sets its own content. A dialog-mode
 * screen floats over the one below; when it is not cancelable, a touch outside doesn't close it
 * and back calls onLeave instead of closing.
 */
public class BaseActivity extends AppCompatActivity {
    public ViewBinding getBinding() {
        return null;
    }

    public void initViews() {
    }

    public void setListeners() {
    }

    public boolean isDialogMode() {
        return false;
    }

    public boolean isCancelable() {
        return true;
    }

    public void onLeave() {
    }

    @Override
    public void onBackPressed() {
        // A screen that isn't cancelable never closes on back; onLeave decides instead.
        if (isCancelable()) {
            super.onBackPressed();
        } else {
            onLeave();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDialogMode()) {
            // The theme has to be set before super.onCreate, or the window is built without it.
            setTheme(R.style.DialogTheme);
        }
        super.onCreate(savedInstanceState);
        if (isDialogMode()) {
            // Only dialog-mode screens change this; a cancelable one closes on a touch outside.
            setFinishOnTouchOutside(isCancelable());
        }
        ViewBinding binding = getBinding();
        // Without a binding, initViews and setListeners are not called here.
        if (binding != null) {
            setContentView(binding.getRoot());
            initViews();
            setListeners();
        }
    }
}

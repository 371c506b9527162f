package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's screens. A screen that returns a binding from getBinding gets it as its content
 * view, then initViews and setListeners run; a screen without one sets its own content.
 */
public class BaseActivity extends AppCompatActivity {
    public ViewBinding getBinding() {
        return null;
    }

    public void initViews() {
    }

    public void setListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewBinding binding = getBinding();
        if (binding != null) {
            setContentView(binding.getRoot());
            initViews();
            setListeners();
        }
    }
}

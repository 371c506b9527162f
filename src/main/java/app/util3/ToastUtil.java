package app.util3;

import android.widget.Toast;

import com.ixtevex.android.tv.App;

// Short toasts on the app's context. A null or empty text shows nothing.
public final class ToastUtil {
    public static void show(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(App.instance.getString(resId));
    }
}

package views;

import android.view.View;

// View-binding finder: the child of a view with an id, or null.
public final class AppConfig {
    public static <T extends View> T findChildViewById(View root, int id) {
        return root.findViewById(id);
    }
}

package util;

import android.view.View;

// View-binding finder: the child of a view with an id, or null (the binding then names it missing).
public final class AppConfig {
    /**
     * Same lookup as findChildView; neither throws when the id is absent.
     */
    public static View findRequiredView(View root, int id) {
        return root.findViewById(id);
    }

    // The child of a view with an id, or null when the view holds none.
    public static View findChildView(View root, int id) {
        return root.findViewById(id);
    }
}

package contexts;

import android.content.Context;

import java.lang.ref.WeakReference;

// Holds the application's base context weakly, set in App.attachBaseContext.
public final class ContextHolder {
    public enum Singleton {
        INSTANCE;

        /**
         * Weak, so holding it never keeps the context alive; get() returns null once it is
         * collected, and the field is null until set.
         */
        public WeakReference<Context> contextRef;
    }
}

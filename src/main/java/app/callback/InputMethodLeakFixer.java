/*
 * Lifecycle observer for one activity: when e receives ON_DESTROY, it reaches private
 * InputMethodManager fields by reflection and clears mNextServedView if the served view is no
 * longer attached to a window. The three Field handles are static, so they are shared by every
 * instance and looked up at most once per process, as tracked by initState. The served view is
 * read and the next view cleared while holding the object from mH as a monitor. A missing field or
 * an access failure ends the method without further effect.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

import owner.LifecycleSource;

public final class InputMethodLeakFixer implements androidx.lifecycle.i_2 {

    /**
     * 0 means not yet tried, 2 means a lookup started but did not finish, and 1 means all three
     * fields are ready; only 0 starts a lookup, so a failed one is not retried.
     */
    public static int initState = 0;
    public static Field servedViewField;
    public static Field nextServedViewField;
    public static Field handlerField;

    public Activity activity;

    public InputMethodLeakFixer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void e(LifecycleSource source, androidx.lifecycle.g.a_2 event) {
        if (event == androidx.lifecycle.g.a_2.ON_DESTROY) {
            InputMethodManager imm = null;
            if (initState == 0) {
                try {
                    // Set to 2 before the lookups, so a NoSuchFieldException leaves it at 2 and
                    // later destroys skip the reflective work.
                    initState = 2;

                    servedViewField = InputMethodManager.class.getDeclaredField("mServedView");
                    servedViewField.setAccessible(true);

                    nextServedViewField = InputMethodManager.class.getDeclaredField("mNextServedView");
                    nextServedViewField.setAccessible(true);

                    handlerField = InputMethodManager.class.getDeclaredField("mH");
                    handlerField.setAccessible(true);

                    initState = 1;
                } catch (NoSuchFieldException e) {
                }
            }
            if (initState == 1) {
                imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                Object handler;

                try {
                    handler = handlerField.get(imm);
                } catch (IllegalAccessException e) {
                    return;
                }

                // Without a handler object there is nothing to lock, so nothing is cleared.
                if (handler != null) {
                    View servedView;
                    synchronized (handler) {
                        try {
                            servedView = (View) servedViewField.get(imm);
                        } catch (IllegalAccessException e) {
                            return;
                        } catch (ClassCastException e) {
                            return;
                        }

                        if (servedView != null) {
                            // Only a non-null served view that is detached from its window reaches
                            // the clearing step; a null or still-attached view ends the method
                            // here.
                            if (servedView.isAttachedToWindow()) return;

                            try {
                                nextServedViewField.set(imm, null);
                            } catch (IllegalAccessException e) {
                                return;
                            }
                        } else {
                            return;
                        }
                    }

                    // The boolean result is not used.
                    imm.isActive();
                }

            }
        }
    }
}

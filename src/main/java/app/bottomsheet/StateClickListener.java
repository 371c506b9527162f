/*
 * Click-style handler that passes its stored state to the behavior's K for any view and returns
 * true to report the event as handled.
 */
package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import p0.f_2;

public final class StateClickListener implements f_2 {
    public final BottomSheetBehavior behavior;
    public final int state;

    public StateClickListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean a(View view) {
        this.behavior.K(this.state);
        return true;
    }
}

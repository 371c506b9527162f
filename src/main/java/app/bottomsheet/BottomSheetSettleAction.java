/*
 * Pairs a BottomSheetBehavior with a hideable flag, both fixed at construction, for use as an
 * s_2.a_2 callback.
 */
package app.bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import l7.s_2;

public final class BottomSheetSettleAction implements s_2.a_2 {
    public final BottomSheetBehavior behavior;
    public final boolean hideable;

    public BottomSheetSettleAction(BottomSheetBehavior behavior, boolean hideable) {
        this.behavior = behavior;
        this.hideable = hideable;
    }
}

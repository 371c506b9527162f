/*
 * Keeps a view's vertical translation tied to window inset animations. b stores the gap between
 * parentHeight and the view's top on screen and applies it as the translation. a then sets the
 * translation from that stored gap.
 */
package app.bottomsheet;

import android.view.View;

import java.util.List;

import app.media.v0_2;
import app.media.w0_2;

public final class BottomSheetInsetCallback extends v0_2.b_2 {
    public final int[] locationOnScreen = new int[2];
    public int parentHeight;
    public final View view;
    public int translationOffset;

    public BottomSheetInsetCallback(View view) {
        this.view = view;
    }

    @Override
    public final v0_2.a_2 b(v0_2.a_2 bounds) {
        this.view.getLocationOnScreen(this.locationOnScreen);
        // With parentHeight 1000 and the view's top at 700 on screen, the offset is 300.
        int i = this.parentHeight - this.locationOnScreen[1];
        this.translationOffset = i;
        this.view.setTranslationY((float) i);
        return bounds;
    }

    @Override
    public final w0_2 a(w0_2 windowInsets,  List<v0_2> list) {
        for (v0_2 animation : list) {
            if ((animation.a.c() & 8) != 0) {
                // Only the first animation in the list whose type bits include 8 is used.
                this.view.setTranslationY(v6.a_2.b(this.translationOffset, 0, animation.a.b()));
                break;
            }
        }
        return windowInsets;
    }
}

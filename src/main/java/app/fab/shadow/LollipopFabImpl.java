/*
 * Drives a floating action button's shadow through the elevation and translationZ of the view r.
 * On API 21, l only requests a drawable-state refresh, and k sets elevation and translationZ by
 * hand from the pressed, focused, hovered and enabled flags. On later versions, l builds a
 * StateListAnimator from animators made by u. It installs that animator only while r still carries
 * the one kept in shadowAnimator. q and f both branch on the k flag of the button that owns
 * delegate s, and on b combined with a negative size.
 */
package app.fab.shadow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;
import java.util.List;

import shadow.ShadowDelegate;

public final class LollipopFabImpl extends FloatingActionButtonImpl {
    /**
     * The animator l installed last. l rebuilds only when r's current animator is this exact
     * instance. Both start null, so a view with no animator also gets one.
     */
    public StateListAnimator shadowAnimator;

    public LollipopFabImpl(FloatingActionButton view, ShadowDelegate shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public final float e() {
        // Reads the live elevation from r instead of keeping a copy.
        return this.r.getElevation();
    }

    @Override
    public final void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // On API 21 no animator is built; k applies that version's state values directly.
        if (Build.VERSION.SDK_INT == 21) {
            this.r.refreshDrawableState();
        } else if (this.r.getStateListAnimator() == this.shadowAnimator) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // A StateListAnimator plays the first state set that matches, so order matters. The
            // first entry uses pressedTranslationZ and the next three use
            // hoveredFocusedTranslationZ. Each sets elevation at once and moves translationZ over
            // 100 ms.
            stateListAnimator.addState(FloatingActionButtonImpl.D, u(elevation, pressedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.E, u(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.F, u(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FloatingActionButtonImpl.G, u(elevation, hoveredFocusedTranslationZ));
            AnimatorSet set = new AnimatorSet();
            List<Animator> animators = new ArrayList();
            // State H runs these one after another: elevation is set at once, then on API 22–24
            // there is a 100 ms hold at the current translationZ, then a 100 ms move to 0.
            animators.add(ObjectAnimator.ofFloat(this.r, "elevation", new float[]{elevation}).setDuration(0));
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
                View view = this.r;
                animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[]{view.getTranslationZ()}).setDuration(100));
            }
            animators.add(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100));
            set.playSequentially((Animator[]) animators.toArray(new Animator[0]));
            set.setInterpolator(FloatingActionButtonImpl.y);
            stateListAnimator.addState(FloatingActionButtonImpl.H, set);
            stateListAnimator.addState(FloatingActionButtonImpl.I, u(0.0f, 0.0f));
            this.shadowAnimator = stateListAnimator;
            this.r.setStateListAnimator(this.shadowAnimator);
        }
        if (q()) {
            t();
            throw null;
        }
    }

    @Override
    public final boolean q() {
        boolean result;
        // The cast requires s to be a FloatingActionButton.ShadowDelegateImpl, or it throws
        // ClassCastException. The result is true when the owning button's k flag is set; otherwise
        // it is true only when b holds and getSizeDimension() is negative.
        if (((FloatingActionButton.ShadowDelegateImpl) this.s).this$0.k) {
            result = true;
        } else {
            result = b && this.r.getSizeDimension() < 0;
        }
        return result;
    }

    @Override
    public final void j() {
        t();
        throw null;
    }

    @Override
    public final void i() {
    }

    @Override
    public final void p() {
    }

    @Override
    public final void k(int[] stateSet) {
        // Only API 21 sets state by hand; later versions rely on the animator from l.
        if (Build.VERSION.SDK_INT == 21) {
            View view;
            float translationZ;
            if (this.r.isEnabled()) {
                // When enabled, elevation is d. Pressed takes precedence and gives translationZ f,
                // focused or hovered gives e, and anything else gives 0.
                this.r.setElevation(d);
                if (this.r.isPressed()) {
                    view = this.r;
                    translationZ = this.f;
                } else if (this.r.isFocused() || this.r.isHovered()) {
                    view = this.r;
                    translationZ = this.e;
                } else {
                    view = this.r;
                    translationZ = 0.0f;
                }
            } else {
                // A disabled button sits flat, with elevation and translationZ both 0.
                this.r.setElevation(0.0f);
                view = this.r;
                translationZ = 0.0f;
            }
            view.setTranslationZ(translationZ);
        }
    }

    @Override
    public final void s() {
    }

    /**
     * Starts an instant elevation change and a 100 ms translationZ animation together, both under
     * interpolator y.
     */
    public final Animator u(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this.r, "elevation", new float[]{elevation}).setDuration(0)).with(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100));
        animatorSet.setInterpolator(FloatingActionButtonImpl.y);
        return animatorSet;
    }

    @Override
    public final void f(Rect rect) {
        // Defers to the superclass when the owner's k flag is set. It zeroes the rect unless b
        // holds with a negative size, and otherwise pads every side by half the negated size; for
        // example, size -49 gives 24 through integer division.
        if (((FloatingActionButton.ShadowDelegateImpl) this.s).this$0.k) {
            super.f(rect);
        } else if (!b || this.r.getSizeDimension() >= 0) {
            rect.set(0, 0, 0, 0);
        } else {
            int sizeDimension = (0 - this.r.getSizeDimension()) / 2;
            rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
        }
    }
}

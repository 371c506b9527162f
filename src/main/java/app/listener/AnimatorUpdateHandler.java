/*
 * Fades a VideoActivity's overlay view by setting its alpha from a running ValueAnimator. Every
 * type value falls into the single default branch, so target is always cast to VideoActivity.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.media3.ui.DefaultTimeBar;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.util.Objects;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
  // selects which kind of target this listener updates
  public final int type;
  public final Object target;

  @Override // android.animation.ValueAnimator.AnimatorUpdateListener
  public final void onAnimationUpdate(ValueAnimator animator) {
    switch (this.type) {
      default:
        VideoActivity videoActivity = (VideoActivity) this.target;
        int defaultValue = VideoActivity.DEFAULT_VALUE;
        Objects.requireNonNull(videoActivity);
        // The animator must produce Float values, for example from ValueAnimator.ofFloat; any
        // other value type makes this cast throw ClassCastException.
        float floatValue = ((Float) animator.getAnimatedValue()).floatValue();
        View view = videoActivity.binding.overlay;
        if (view != null) {
          view.setAlpha(floatValue);
        }
        return;
    }
  }

  public AnimatorUpdateHandler(Object target, int type) {
    this.type = type;
    this.target = target;
  }
}

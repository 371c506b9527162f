package image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target of a screen's artwork: the loaded image goes to onReady, the fallback of a failed
 * load to onFailed.
 */
public abstract class ArtworkCallback<T> extends CustomTarget<T> {
    public abstract void onReady(T resource);

    public abstract void onFailed(Drawable drawable);

    public abstract void onCleared(Drawable drawable);

    @Override
    public final void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        onReady(resource);
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        onFailed(errorDrawable);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
        onCleared(placeholder);
    }
}

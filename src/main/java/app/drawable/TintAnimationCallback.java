package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Platform animation callback that forwards the start to the wrapped callback and
 * applies its tint list to the drawable when the animation ends.
 */
public final class TintAnimationCallback extends Animatable2.AnimationCallback {

    public final callbacks.CheckBoxTintCallback compatCallback;

    public TintAnimationCallback(callbacks.CheckBoxTintCallback compatCallback) {
        this.compatCallback = compatCallback;
    }

    /**
     * Applies the tint list, if any, to the animation target.
     *
     * @param target the animator target
     */
    @Override
    public void onAnimationEnd(Drawable target) {
        // When there is no tint list, the target keeps its current tint.
        ColorStateList tint = compatCallback.checkBox.getButtonTintList();
        if (tint != null) {
            DrawableCompat.setTintList(target, tint);
        }
    }

    /**
     * Forwards the animation start to the wrapped callback.
     *
     * @param target the animator target
     */
    @Override
    public void onAnimationStart(Drawable target) {
        compatCallback.onAnimationStart(target);
    }
}

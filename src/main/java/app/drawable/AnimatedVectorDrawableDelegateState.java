/*
 * A Drawable.ConstantState that wraps another constant state. Each newDrawable overload asks the
 * wrapped state for a fresh drawable, passing on the resources and theme where given. It puts that
 * drawable into a new DelegatingDrawable's delegate field and points it at that wrapper's
 * callback, so the wrapper is what hosts see and invalidate. Configuration and theming questions
 * are answered by the wrapped state unchanged.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * androidx.vectordrawable's AnimatedVectorDrawableDelegateState (package-private there): a constant state
 * that wraps new drawables of the delegate state in a {@link DelegatingDrawable}.
 */
public final class AnimatedVectorDrawableDelegateState extends Drawable.ConstantState {
    /**
     * Must be non-null, because every method here dereferences it without a check.
     */
    public final Drawable.ConstantState delegate;

    public AnimatedVectorDrawableDelegateState(Drawable.ConstantState delegate) {
        this.delegate = delegate;
    }

    @Override
    public Drawable newDrawable() {
        // Each call builds a new wrapper around a new drawable from the delegate state, so
        // returned drawables share only that constant state.
        DelegatingDrawable drawable = new DelegatingDrawable(null);
        drawable.delegate = delegate.newDrawable();
        // The inner drawable's invalidate and scheduling requests go through the wrapper's
        // callback.
        drawable.delegate.setCallback(drawable.callback);
        return drawable;
    }

    @Override
    public Drawable newDrawable(Resources res) {
        DelegatingDrawable drawable = new DelegatingDrawable(null);
        drawable.delegate = delegate.newDrawable(res);
        drawable.delegate.setCallback(drawable.callback);
        return drawable;
    }

    @Override
    public Drawable newDrawable(Resources res, Resources.Theme theme) {
        // Same three steps as the other overloads; only the arguments handed to the wrapped state
        // differ.
        DelegatingDrawable drawable = new DelegatingDrawable(null);
        drawable.delegate = delegate.newDrawable(res, theme);
        drawable.delegate.setCallback(drawable.callback);
        return drawable;
    }

    /**
     * Reported from the delegate, so caching and theming decisions match the wrapped drawable.
     */
    @Override
    public int getChangingConfigurations() {
        return delegate.getChangingConfigurations();
    }

    @Override
    public boolean canApplyTheme() {
        return delegate.canApplyTheme();
    }
}

package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Constant state that wraps new drawables of the delegate state in a {@link DelegatingDrawable}.
 */
public final class TintedConstantState extends Drawable.ConstantState {
    public final Drawable.ConstantState delegate;

    public TintedConstantState(Drawable.ConstantState delegate) {
        this.delegate = delegate;
    }

    @Override
    public Drawable newDrawable() {
        // Each call builds a new wrapper around a new drawable from the delegate state, so
        // returned drawables share only that constant state.
        DelegatingDrawable tinted = new DelegatingDrawable(null);
        tinted.delegate = delegate.newDrawable();
        // The inner drawable's invalidate and scheduling requests go through the wrapper's
        // callback.
        tinted.delegate.setCallback(tinted.callback);
        return tinted;
    }

    @Override
    public Drawable newDrawable(Resources res) {
        DelegatingDrawable tinted = new DelegatingDrawable(null);
        tinted.delegate = delegate.newDrawable(res);
        tinted.delegate.setCallback(tinted.callback);
        return tinted;
    }

    @Override
    public Drawable newDrawable(Resources res, Resources.Theme theme) {
        DelegatingDrawable tinted = new DelegatingDrawable(null);
        tinted.delegate = delegate.newDrawable(res, theme);
        tinted.delegate.setCallback(tinted.callback);
        return tinted;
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

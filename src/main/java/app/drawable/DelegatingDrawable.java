/*
 * A Drawable that forwards drawing, alpha and color filter to the drawable held in delegate,
 * reports that drawable's opacity, and does nothing while delegate is null. The callback field
 * turns the inner drawable's invalidate, schedule and unschedule requests into this drawable's
 * invalidateSelf, scheduleSelf and unscheduleSelf, so frames of an inner animation reach whatever
 * hosts the wrapper. AnimatedVectorDrawableDelegateState fills delegate and installs callback
 * right after construction.
 */
package app.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

// Stands for androidx.vectordrawable's AnimatedVectorDrawableCompat, whose delegate drawable and callback
// are package-private: a drawable that draws through the platform drawable it wraps, and the callback that
// passes the wrapped drawable's invalidate and scheduling requests on as its own.
public final class DelegatingDrawable extends Drawable {
    public Drawable delegate;
    public final Drawable.Callback callback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            unscheduleSelf(what);
        }
    };

    public DelegatingDrawable(Context context) {
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.delegate != null) {
            this.delegate.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.delegate != null) {
            this.delegate.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (this.delegate != null) {
            this.delegate.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // TRANSPARENT while empty, so the platform treats an unset wrapper as drawing nothing.
        return this.delegate != null ? this.delegate.getOpacity() : PixelFormat.TRANSPARENT;
    }
}

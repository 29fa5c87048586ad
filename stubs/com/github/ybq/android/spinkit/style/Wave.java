// Stand-in for Android-SpinKit's Wave spinner (a SpriteContainer; SpinKit is not on Maven Central),
// as app/biometric/DeferredAction fills it: its bars (sprites) side by side with a bar's gap between
// them, all in the colour it is given.
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.RectSprite;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class Wave extends Drawable implements Drawable.Callback {
    public RectSprite[] sprites = new RectSprite[0];

    public void setColor(int color) {
        for (RectSprite sprite : sprites) {
            sprite.setColor(color);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width() / (2 * sprites.length - 1);
        for (int i = 0; i < sprites.length; i++) {
            int left = bounds.left + width * 2 * i;
            sprites[i].setBounds(left, bounds.top, left + width, bounds.bottom);
            sprites[i].draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        for (RectSprite sprite : sprites) {
            sprite.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (RectSprite sprite : sprites) {
            sprite.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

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
}

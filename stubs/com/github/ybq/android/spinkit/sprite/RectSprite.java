// Stand-in for Android-SpinKit's RectSprite as one bar of its Wave spinner (Wave's private WaveItem;
// SpinKit is not on Maven Central), as app/biometric/DeferredAction builds it: a bar of its bounds'
// width, scaleY of their height, in its colour. animationDelay is kept (the stand-in does not animate).
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class RectSprite extends Drawable {
    public int color;
    public Paint paint;
    public float scaleY = 1f;
    public int animationDelay;

    public void setColor(int color) {
        this.color = color;
        if (paint != null) {
            paint.setColor(color);
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float height = bounds.height() * scaleY;
        float top = bounds.exactCenterY() - height / 2;
        canvas.drawRect(bounds.left, top, bounds.right, top + height, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

// Stand-in for Android-SpinKit's Wave spinner (com.github.ybq:Android-SpinKit is not on Maven
// Central): a plain drawable of five bars, 0.4 of the bounds' height, in the colour it is given.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class Wave extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Wave() {
        paint.setColor(-1);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float barWidth = bounds.width() / 9f;
        float barHeight = bounds.height() * 0.4f;
        float top = bounds.exactCenterY() - barHeight / 2;
        for (int i = 0; i < 5; i++) {
            float left = bounds.left + barWidth * (2 * i);
            canvas.drawRect(left, top, left + barWidth, top + barHeight, paint);
        }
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

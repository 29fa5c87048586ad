// Stand-in for one bar of Android-SpinKit's Wave spinner (its WaveItem sprite; SpinKit is not on
// Maven Central), as app/biometric/DeferredAction builds it: a bar of its bounds' width,
// scaleFactor of their height, in its colour. startDelay is kept (the stand-in does not animate).
package progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class RingDrawable extends Drawable {
    public int color;
    public Paint paint;
    public float scaleFactor = 1f;
    public int startDelay;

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
        float height = bounds.height() * scaleFactor;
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

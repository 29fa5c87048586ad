// Stand-in for Android-SpinKit's Wave spinner (a SpriteContainer; SpinKit is not on Maven Central),
// as app/biometric/DeferredAction fills it: its bars (rings) side by side with a bar's gap between
// them, all in the colour it is given.
package progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class RingsProgressDrawable extends Drawable implements Drawable.Callback {
    public RingDrawable[] rings = new RingDrawable[0];

    public void setColor(int color) {
        for (RingDrawable ring : rings) {
            ring.setColor(color);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width() / (2 * rings.length - 1);
        for (int i = 0; i < rings.length; i++) {
            int left = bounds.left + width * 2 * i;
            rings[i].setBounds(left, bounds.top, left + width, bounds.bottom);
            rings[i].draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        for (RingDrawable ring : rings) {
            ring.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (RingDrawable ring : rings) {
            ring.setColorFilter(colorFilter);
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

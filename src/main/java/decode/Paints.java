// Coil's ExifUtils paint as app/biometric/DeferredAction (kind 4) draws with it: a filtering paint
// for redrawing a rotated or mirrored bitmap.
package decode;

import android.graphics.Paint;

public final class Paints {
    /**
     * One shared, mutable Paint used by every caller, so changing its flags changes every later
     * redraw.
     */
    public static final Paint DEFAULT = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    private Paints() {
    }
}

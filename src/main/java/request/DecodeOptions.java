// Coil's request Options as app/biometric/DeferredAction (kind 4) reads them: how an image is to be
// decoded.
package request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import coil.size.Scale;
import size.TargetSize;

public final class DecodeOptions {
    /**
     * context and colorSpace start null, and every field is public and mutable, so a change here
     * is seen by everyone holding this instance.
     */
    public Context context;
    public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    public ColorSpace colorSpace;
    /**
     * A fresh instance asks for ORIGINAL size, scaled to FIT, in ARGB_8888 with premultiplied
     * alpha; allowInexactSize and allowRgb565 start false.
     */
    public TargetSize size = TargetSize.ORIGINAL;
    public Scale scale = Scale.FIT;
    public boolean allowInexactSize;
    public boolean allowRgb565;
    public boolean premultipliedAlpha = true;
}

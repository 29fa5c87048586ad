// R8's outline of an API 26 call as app/biometric/DeferredAction (kind 4) makes it: the colour space
// BitmapFactory decodes into.
package compat;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class Api26Options {
    private Api26Options() {
    }

    /**
     * Sets the colour space that a later decode with these options should produce.
     * inPreferredColorSpace exists only from API 26, so call this only on such devices.
     */
    public static void setColorSpace(BitmapFactory.Options options, ColorSpace space) {
        options.inPreferredColorSpace = space;
    }
}

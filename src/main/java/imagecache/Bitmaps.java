/*
 * The one method never returns a size: every call throws UnsupportedOperationException, so code
 * that reaches it fails at once.
 */
package imagecache;

import android.graphics.Bitmap;

// Stands for Coil's bitmap utilities (Bitmaps.kt, whose class -Bitmaps Java can't name) as the copy in
// app.telemetry.CompatAdapter calls them: getAllocationByteCountCompat(bitmap) is the bitmap's allocation size. Only
// named: this build has no use for it.
public final class Bitmaps {
    public static int getAllocationByteCountCompat(Bitmap bitmap) {
        throw new UnsupportedOperationException("Coil's bitmap utilities are only named here");
    }
}

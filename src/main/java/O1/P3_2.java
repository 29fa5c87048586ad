package O1;

import android.graphics.Bitmap;

// Stands for Coil's bitmap utilities (obfuscated in the copy in app.telemetry.CompatAdapter): a(bitmap) is the
// bitmap's allocation size. Only named: this build has no use for it.
public final class P3_2 {
    public static int a(Bitmap bitmap) {
        throw new UnsupportedOperationException("Coil's bitmap utilities are only named here");
    }
}

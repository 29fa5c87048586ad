// Coil's DecodeResult as app/biometric/DeferredAction (kind 4) returns it: the decoded drawable and
// whether it was scaled down from the source.
package decode;

import android.graphics.drawable.Drawable;

public final class DecodeResult {
    public final Drawable drawable;
    public final boolean isSampled;

    public DecodeResult(Drawable drawable, boolean isSampled) {
        this.drawable = drawable;
        this.isSampled = isSampled;
    }
}

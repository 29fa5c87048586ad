// Coil's Dimension.toPx(Scale) as app/biometric/DeferredAction (kind 4) calls it: an undefined side
// is as small as can be when filling and as large as can be when fitting.
package sizing;

import size.ScaleMode;

public final class Dimensions {
    private Dimensions() {
    }

    public static int toPx(Integer px, ScaleMode scale) {
        if (px != null) {
            return px;
        }
        return scale == ScaleMode.FILL ? Integer.MIN_VALUE : Integer.MAX_VALUE;
    }
}

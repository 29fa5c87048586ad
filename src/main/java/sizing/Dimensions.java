// Coil's Dimension.toPx(Scale) as app/biometric/DeferredAction (kind 4) calls it: an undefined side
// is as small as can be when filling and as large as can be when fitting.
package sizing;

import coil.size.Scale;

public final class Dimensions {
    private Dimensions() {
    }

    /**
     * A non-null px is returned unchanged, whatever the scale.
     */
    public static int toPx(Integer px, Scale scale) {
        if (px != null) {
            return px;
        }
        // Any scale other than FILL, null included, gives Integer.MAX_VALUE.
        return scale == Scale.FILL ? Integer.MIN_VALUE : Integer.MAX_VALUE;
    }
}

// Kotlin's kotlin.math.roundToInt as app/biometric/DeferredAction (kind 4) calls it.
package app.util;

import kotlin.math.MathKt;

public final class MathUtils {
    private MathUtils() {
    }

    /**
     * Rounds half up: 2.5 gives 3 and -2.5 gives -2; NaN throws IllegalArgumentException.
     */
    public static int roundToInt(double value) {
        return MathKt.roundToInt(value);
    }
}

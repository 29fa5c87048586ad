// Kotlin's Closeable.use epilogue (kotlin.io.closeFinally) as app/biometric/DeferredAction (kind 4)
// calls it: closes, and a failure to close is added to the throwable already under way.
package app.util;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class Closeables {
    private Closeables() {
    }

    /**
     * Kotlin's closeFinally skips a null closeable. With a null cause a close failure is thrown;
     * otherwise it is added to cause as suppressed.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}

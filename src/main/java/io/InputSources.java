// Okio's Okio.buffer(Source) under the name app/biometric/DeferredAction (kind 4) calls it by.
package io;

import okio.Okio;

public final class InputSources {
    private InputSources() {
    }

    public static BufferedInput buffer(InputSource source) {
        // Reading the result consumes the wrapped source, and bytes may be buffered ahead of what
        // has been asked for.
        return new BufferedInput(Okio.buffer(source));
    }
}

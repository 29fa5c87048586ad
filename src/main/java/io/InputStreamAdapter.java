// Okio's BufferedSource.inputStream() under the name app/biometric/DeferredAction (kind 4) builds it
// by (R8 merged it with other adapters; kind 1 is the buffered source's stream).
package io;

import java.io.FilterInputStream;

public final class InputStreamAdapter extends FilterInputStream {
    public InputStreamAdapter(BufferedInput source, int kind) {
        // kind is ignored: the stream always reads the buffered source's bytes, so reading it
        // consumes that BufferedInput.
        super(source.delegate.inputStream());
    }
}

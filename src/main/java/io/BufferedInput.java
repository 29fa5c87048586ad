// Okio's BufferedSource under the name app/biometric/DeferredAction (kind 4) reads it by: a
// buffered InputSource that can be peeked (a peek reads ahead without consuming).
package io;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.Timeout;

public final class BufferedInput implements InputSource {
    public final BufferedSource delegate;

    public BufferedInput(BufferedSource delegate) {
        this.delegate = delegate;
    }

    /**
     * The returned input reads ahead from the same buffer without advancing this one, so bytes
     * inspected through it are still here to read.
     */
    public BufferedInput peek() {
        return new BufferedInput(delegate.peek());
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        // Reads straight through the buffered delegate and returns -1 at the end, as okio sources
        // do.
        return delegate.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        // Closing the buffered delegate also closes the source it wraps.
        delegate.close();
    }
}

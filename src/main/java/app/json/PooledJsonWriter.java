/*
 * An InternalJsonWriter that carries a char array for JsonCodec.encodeToString. That method fills
 * the array from CharBufferPool, or with a new 128-char array, before passing the writer to
 * encodeByWriter and calling release in finally. Each writer method, release included, throws
 * UnsupportedOperationException with one fixed message, and none of them touches array or the
 * pool.
 */
package app.json;

import kotlinx.serialization.json.internal.InternalJsonWriter;

// Stands for kotlinx-serialization's internal JsonToStringWriter, whose buffer (array) is private in
// the library: the copy of Json in JsonCodec sets it from CharBufferPool. Only the buffer is kept:
// writing and giving the buffer back throw.
public final class PooledJsonWriter implements InternalJsonWriter {
    public char[] array;

    @Override
    public void writeLong(long value) {
        throw new UnsupportedOperationException("kotlinx-serialization's writer is only named here");
    }

    @Override
    public void writeChar(char c) {
        throw new UnsupportedOperationException("kotlinx-serialization's writer is only named here");
    }

    @Override
    public void write(String text) {
        throw new UnsupportedOperationException("kotlinx-serialization's writer is only named here");
    }

    @Override
    public void writeQuoted(String text) {
        throw new UnsupportedOperationException("kotlinx-serialization's writer is only named here");
    }

    @Override
    public void release() {
        throw new UnsupportedOperationException("kotlinx-serialization's writer is only named here");
    }
}

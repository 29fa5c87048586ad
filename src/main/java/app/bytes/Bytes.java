/*
 * Wraps bytes as a value: the constructor copies them into a fresh array, so later changes to the
 * source don't show, and equals and hashCode both compare by content.
 */
package app.bytes;

import com.google.crypto.tink.subtle.Hex;

import java.util.Arrays;

// A copy of Tink's com.google.crypto.tink.util.Bytes.
public final class Bytes {
    public final byte[] data;

    public Bytes(int length, byte[] source) {
        byte[] srcData = source;
        this.data = new byte[length];
        // Copies the first length bytes; a length beyond source.length makes arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(srcData, 0, this.data, 0, length);
    }

    public static Bytes copyFrom(byte[] source) {
        if (source == null) {
            throw new NullPointerException("data must be non-null");
        } else {
            return new Bytes(source.length, source);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Bytes)) {
            return false;
        } else {
            return Arrays.equals(((Bytes) other).data, this.data);
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        // For example, copyFrom(new byte[]{1, 2}) prints as Bytes(0102).
        return "Bytes(" + Hex.encode(this.data) + ")";
    }
}

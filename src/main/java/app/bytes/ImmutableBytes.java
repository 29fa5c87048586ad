package app.bytes;

import com.google.crypto.tink.subtle.Hex;

import java.util.Arrays;

public final class ImmutableBytes {
    public final byte[] data;

    public ImmutableBytes(int length, byte[] source) {
        byte[] srcData = source;
        this.data = new byte[length];
        System.arraycopy(srcData, 0, this.data, 0, length);
    }

    public static ImmutableBytes of(byte[] source) {
        if (source == null) {
            throw new NullPointerException("data must be non-null");
        } else {
            return new ImmutableBytes(source.length, source);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ImmutableBytes)) {
            return false;
        } else {
            return Arrays.equals(((ImmutableBytes) other).data, this.data);
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        return "Bytes(" + Hex.encode(this.data) + ")";
    }
}

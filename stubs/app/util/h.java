package app.util;

// Stands for ML Kit's shaded Guava Preconditions (obfuscated; ML Kit's internals can't be had): g is
// checkPositionIndex, an index from 0 to size inclusive.
public final class h {
    public static int g(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be between 0 and size (" + size + ")");
        }
        return index;
    }
}

/*
 * A growable char buffer. append copies a string in at pos after ensureCapacity has made room, and
 * toString returns the first pos chars as a new string.
 */
package app.json.stream;

// Stands for kotlinx-serialization's internal.JsonToStringWriter, whose char array, size and growth
// (ensureTotalCapacity) are private in the library: the writer copies (JsonStreamWriter) write
// into this buffer directly.
public final class JsonBuffer {
    public char[] chars = new char[128];
    public int pos;

    public int ensureCapacity(int oldSize, int additional) {
        int newSize = oldSize + additional;
        // Grows when the target reaches the length, not only when it passes it. Example: a
        // 128-char array at pos 100 plus 28 chars gives newSize 128, and the new length is
        // max(128, 200) = 200.
        if (this.chars.length <= newSize) {
            this.chars = java.util.Arrays.copyOf(this.chars, Math.max(newSize, oldSize * 2));
        }
        return oldSize;
    }

    public void append(String text) {
        int length = text.length();
        if (length == 0) {
            return;
        }
        ensureCapacity(this.pos, length);
        text.getChars(0, length, this.chars, this.pos);
        this.pos += length;
    }

    @Override
    public String toString() {
        return new String(this.chars, 0, this.pos);
    }
}

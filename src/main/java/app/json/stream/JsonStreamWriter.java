/*
 * Writes JSON text into a sink and tracks, in first, whether the next item is the first one, so
 * separators can be skipped before it. The append methods write into a JsonBuffer, calling
 * ensureCapacity at the write position before writing and then advancing its pos. Here the layout
 * hooks only change the first flag and leave whitespace to subclasses. accept reuses the flag to
 * join values with commas in a StringBuilder.
 */
package app.json.stream;

import consumer.Tag;
import consumer.ValueConsumer;

import text.TextDirectionAlgorithm;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.internal.StringOpsKt;

/**
 * The sink type depends on the method: the append methods cast it to JsonBuffer,
 * tryConsumeSequence to TextDirectionAlgorithm, and accept to StringBuilder. A mismatched sink throws
 * ClassCastException.
 */
public class JsonStreamWriter implements ValueConsumer {
    public final Object sink;
    /**
     * Starts true and is set true again by markFirst; writeItemEnd, writeNewline and accept clear
     * it.
     */
    public boolean first;

    public JsonStreamWriter(Object sink) {
        this.sink = sink;
        this.first = true;
    }

    public JsonStreamWriter(TextDirectionAlgorithm sink, boolean first) {
        this.sink = sink;
        this.first = first;
    }

    public JsonStreamWriter(BottomSheetBehavior sink, boolean first) {
        this.sink = sink;
        this.first = first;
    }

    public boolean isFirst() {
        return this.first;
    }

    public void markFirst() {
        this.first = true;
    }

    /**
     * Writes nothing in this class; PrettyJsonStreamWriter overrides it to emit a space.
     */
    public void writeSpace() {
    }

    public void writeItemEnd() {
        this.first = false;
    }

    public void writeNewline() {
        this.first = false;
    }

    public void unindent() {
    }

    public void appendChar(char ch) {
        JsonBuffer sink = (JsonBuffer) this.sink;
        // ensureCapacity is asked for one char at pos, and pos then moves past the written char.
        sink.ensureCapacity(sink.pos, 1);
        char[] chars = (char[]) sink.chars;
        int pos = sink.pos;
        sink.pos = pos + 1;
        chars[pos] = ch;
    }

    public void appendInt(int value) {
        JsonBuffer sink = (JsonBuffer) this.sink;
        sink.append(String.valueOf((long) value));
    }

    public void appendLong(long value) {
        JsonBuffer sink = (JsonBuffer) this.sink;
        sink.append(String.valueOf(value));
    }

    public void appendRaw(String text) {
        JsonBuffer sink = (JsonBuffer) this.sink;
        sink.append(text);
    }

    // Copies the value in one go and only falls back to per-char escaping from the first char that needs it
    public void appendQuoted(String value) {
        int pos;
        char[] chars;
        JsonBuffer sink = (JsonBuffer) this.sink;
        // Asks for room for the whole value plus both quotes, which is all the fast path needs
        // when nothing is escaped. The value is copied unescaped first, and the loop only scans
        // that copy.
        sink.ensureCapacity(sink.pos, value.length() + 2);
        char[] chars2 = (char[]) sink.chars;
        int off = sink.pos;
        int off2 = off + 1;
        chars2[off] = '\"';
        int len = value.length();
        value.getChars(0, len, chars2, off2);
        int pos2 = off2 + len;
        int i = off2;
        while (true) {
            if (i >= pos2) {
                break;
            }
            // A char at or past the escape table's length, or with marker 0, is written as it is.
            if (chars2[i] >= StringOpsKt.getESCAPE_MARKERS().length || StringOpsKt.getESCAPE_MARKERS()[chars2[i]] == 0) {
                i++;
            } else {
                // pos3 turns the buffer index back into a value index, so rewriting starts at the
                // first char that needs escaping and overwrites the unescaped copy from there.
                // Example: with off 10 and a three-char value whose middle char needs escaping, i
                // is 12 and pos3 is 1.
                int pos3 = i - off2;
                int length = value.length();
                for (int i2 = pos3; i2 < length; i2++) {
                    // Two chars are requested at the current write position i before each char is
                    // written.
                    sink.ensureCapacity(i, 2);
                    char charAt = value.charAt(i2);
                    if (charAt >= StringOpsKt.getESCAPE_MARKERS().length) {
                        chars = (char[]) sink.chars;
                        pos = i + 1;
                        chars[i] = charAt;
                    } else {
                        byte b = StringOpsKt.getESCAPE_MARKERS()[charAt];
                        if (b == 0) {
                            chars = (char[]) sink.chars;
                            pos = i + 1;
                            chars[i] = charAt;
                        } else if (b == 1) {
                            String string = StringOpsKt.getESCAPE_STRINGS()[charAt];
                            Intrinsics.checkNotNull(string);
                            sink.ensureCapacity(i, string.length());
                            char[] chars3 = (char[]) sink.chars;
                            string.getChars(0, string.length(), chars3, i);
                            int pos4 = string.length() + i;
                            sink.pos = pos4;
                            i = pos4;
                            continue;
                        } else {
                            char[] chars4 = (char[]) sink.chars;
                            chars4[i] = '\\';
                            chars4[i + 1] = (char) b;
                            i += 2;
                            sink.pos = i;
                            continue;
                        }
                    }
                    i = pos;
                }
                sink.ensureCapacity(i, 1);
                ((char[]) sink.chars)[i] = '\"';
                sink.pos = i + 1;
                return;
            }
        }
        // Fast path: the copy is already in place, so only the closing quote is added.
        chars2[pos2] = '\"';
        sink.pos = pos2 + 1;
    }

    public boolean tryConsumeSequence(int offset, CharSequence input) {
        // Rejects a null input, a negative offset, or an offset past the end of the input.
        if (input == null || offset < 0 || input.length() - offset < 0) {
            throw new IllegalArgumentException();
        }
        TextDirectionAlgorithm algorithm = (TextDirectionAlgorithm) this.sink;
        if (algorithm == null) {
            return isFirst();
        }
        // 0 means a match, 1 means no match, anything else is undecided
        int result = algorithm.checkRtl(offset, input);
        // An undecided result falls back to the first flag, as does having no algorithm.
        return result != 0 ? result != 1 ? isFirst() : false : true;
    }

    @Override
    public void accept(Tag tag, int value) {
        // The first value gets no separator; each later one is preceded by a comma and a space.
        if (isFirst()) {
            this.first = false;
        } else {
            ((StringBuilder) this.sink).append(", ");
        }
        ((StringBuilder) this.sink).append(value);
    }
}

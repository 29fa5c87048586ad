/*
 * A single shared pool of char arrays. JsonCodec.encodeToString takes the last array under the
 * pool's lock and subtracts that array's length from charsTotal, keeping the two in step.
 */
package app.json;

import kotlin.collections.ArrayDeque;

// Stands for kotlinx-serialization's internal CharArrayPool, whose queue of arrays and their total
// length (CharArrayPoolBase's arrays and charsTotal) are private in the library: the copy of Json in
// JsonCodec takes a buffer from them directly.
public final class CharBufferPool {
    public static final CharBufferPool INSTANCE = new CharBufferPool();
    public final ArrayDeque<char[]> arrays = new ArrayDeque<>();
    public int charsTotal;
}

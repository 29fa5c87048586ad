package L5;

import okio.Buffer;
import okio.ByteString;
import okio.Path;

// Stands for okio's internal file class okio.internal.-Path, whose name Java can't write: the "/" byte
// string, and the path parsed from a buffer's text (normalized when asked).
public final class c_2 {
    public static final ByteString a = ByteString.encodeUtf8("/");

    public static Path d(Buffer buffer, boolean normalize) {
        return Path.get(buffer.readUtf8(), normalize);
    }
}

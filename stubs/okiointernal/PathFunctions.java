package okiointernal;

import okio.Buffer;
import okio.Path;

// Stands for okio's internal file class okio.internal.-Path, whose name Java can't write: toPath, the path
// parsed from a buffer's text (normalized when asked).
public final class PathFunctions {
    public static Path toPath(Buffer buffer, boolean normalize) {
        return Path.get(buffer.readUtf8(), normalize);
    }
}

// androidx ExifInterface as app/biometric/DeferredAction (kind 4) reads it (default first, then tag),
// here through the framework's android.media.ExifInterface.
package exif;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public final class ExifReader {
    private final ExifInterface exif;

    public ExifReader(InputStream input) throws IOException {
        // The framework ExifInterface reads the stream's metadata in its constructor, so a failing
        // stream throws IOException here.
        this.exif = new ExifInterface(input);
    }

    public int getAttributeInt(int defaultValue, String tag) {
        // Swaps into the framework's (tag, default) order; the default is returned when the tag is
        // absent or isn't a whole number.
        return exif.getAttributeInt(tag, defaultValue);
    }
}

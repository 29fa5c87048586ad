// Coil's ExifUtils.supportsExifOrientation as app/biometric/DeferredAction (kind 4) reads it: the
// MIME types whose EXIF orientation is read under the performance policy.
package decode;

import java.util.Set;

public final class ExifSupport {
    /**
     * Set.of gives an immutable set whose contains throws NullPointerException on null, so lookups
     * need a non-null MIME type.
     */
    public static final Set<String> SUPPORTED_MIME_TYPES = Set.of("image/jpeg", "image/webp", "image/heic", "image/heif");

    private ExifSupport() {
    }
}

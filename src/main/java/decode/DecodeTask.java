// Coil's BitmapFactoryDecoder (its fields) as app/biometric/DeferredAction (kind 4) decodes with it:
// the image, the request's options and when to read EXIF orientation.
package decode;

import request.DecodeOptions;

public final class DecodeTask {
    /** Coil's ExifOrientationPolicy: ordinal 0 skips EXIF, 1 reads it for supported types, 2 always. */
    public enum ExifPolicy { IGNORE, RESPECT_PERFORMANCE, RESPECT_ALL }

    public final ImageInput source;
    public final DecodeOptions options;
    public final ExifPolicy exifPolicy;

    public DecodeTask(ImageInput source, DecodeOptions options, ExifPolicy exifPolicy) {
        this.source = source;
        this.options = options;
        this.exifPolicy = exifPolicy;
    }
}

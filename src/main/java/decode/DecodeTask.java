// Coil's BitmapFactoryDecoder (its fields) as app/biometric/DeferredAction (kind 4) decodes with it:
// the image, the request's options and when to read EXIF orientation.
package decode;

import coil.decode.ExifOrientationPolicy;

import request.DecodeOptions;

public final class DecodeTask {
    /**
     * The bytes to decode; their metadata may be a ResourceMetadata that carries a density.
     */
    public final ImageInput source;
    public final DecodeOptions options;
    /**
     * Paired with ExifSupport's MIME types when deciding whether orientation is read at all.
     */
    public final ExifOrientationPolicy exifPolicy;

    public DecodeTask(ImageInput source, DecodeOptions options, ExifOrientationPolicy exifPolicy) {
        this.source = source;
        this.options = options;
        this.exifPolicy = exifPolicy;
    }
}

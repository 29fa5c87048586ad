// Coil's ExifData as app/biometric/DeferredAction (kind 4) reads it: an image's EXIF rotation and
// mirroring.
package decode;

public final class ExifInfo {
    /**
     * Zero degrees and not mirrored, for images whose orientation isn't read or can't be found.
     */
    public static final ExifInfo NONE = new ExifInfo(0, false);

    /**
     * The clockwise rotation, in degrees, that the EXIF data asks for.
     */
    public final int rotationDegrees;
    public final boolean isFlipped;

    public ExifInfo(int rotationDegrees, boolean isFlipped) {
        this.rotationDegrees = rotationDegrees;
        this.isFlipped = isFlipped;
    }
}

// Coil's Size as app/biometric/DeferredAction (kind 4) reads it: a width and height in pixels, null
// where undefined; ORIGINAL keeps the source's size.
package size;

import java.util.Objects;

public final class TargetSize {
    /**
     * Both sides are null here, so any new TargetSize(null, null) equals ORIGINAL.
     */
    public static final TargetSize ORIGINAL = new TargetSize(null, null);

    public final Integer width;
    public final Integer height;

    public TargetSize(Integer width, Integer height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Sides are compared with Objects.equals, so two null sides match: TargetSize(100, null)
     * equals another TargetSize(100, null) but not ORIGINAL.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof TargetSize && Objects.equals(width, ((TargetSize) other).width)
                && Objects.equals(height, ((TargetSize) other).height);
    }

    /**
     * Hashes the same two fields that equals compares, so equal sizes give equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(width, height);
    }
}

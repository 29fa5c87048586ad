// Coil's ResourceMetadata as app/biometric/DeferredAction (kind 4) reads it: an image from an
// Android resource, decoded from that resource's density.
package decode;

import app.util.SourceMetadata;

public final class ResourceMetadata extends SourceMetadata {
    /**
     * The resource's density, stored exactly as it was passed in.
     */
    public final int density;

    public ResourceMetadata(int density) {
        this.density = density;
    }
}

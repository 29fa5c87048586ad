// Coil's ImageSource.Metadata as app/biometric/DeferredAction (kind 4) reads it: what is known of an
// image's origin (a resource: decode.ResourceMetadata).
package app.util;

/**
 * Abstract and memberless; it only serves as a shared supertype.
 */
public abstract class SourceMetadata {
}

// Okio's Source under the name app/biometric/DeferredAction (Coil's BitmapFactoryDecoder, kind 4)
// reads it by: a stream of bytes read into an okio Buffer.
package io;

/**
 * Adds nothing to okio.Source; it only lets the same objects pass under this type.
 */
public interface InputSource extends okio.Source {
}

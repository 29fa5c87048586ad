// Coil's ImageSource as app/biometric/DeferredAction (kind 4) reads it: the bytes of an image and
// what is known of where they come from.
package decode;

import app.util.SourceMetadata;

import io.InputSource;

public interface ImageInput {
    /**
     * The bytes themselves, in the form ExceptionCatchingSource and InputSources.buffer take.
     */
    InputSource source();

    /**
     * Where the bytes come from; ResourceMetadata is one kind.
     */
    SourceMetadata metadata();
}

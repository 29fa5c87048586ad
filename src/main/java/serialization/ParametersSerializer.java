/*
 * Keeps the parameters class given to its constructor in a public final field that never changes
 * afterwards; no serialization happens in the class itself.
 */
package serialization;

// Stands for the ParametersSerializer that Tink's aead.*ProtoSerialization classes make for one parameters
// class (com.google.crypto.tink.internal.ParametersSerializer.create): its constructor is package-private
// in Tink, so the copies' registrations hold this piece instead. It keeps the class it serializes.
public final class ParametersSerializer {
    public final Class parametersClass;

    public ParametersSerializer(Class parametersClass) {
        this.parametersClass = parametersClass;
    }
}

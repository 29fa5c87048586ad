/*
 * Keeps the type URL bytes given to the constructor in a public final field; the class holds the
 * value and does no parsing of its own.
 */
package serialization;

import com.google.crypto.tink.util.Bytes;

// Stands for the ParametersParser that Tink's aead.*ProtoSerialization classes make for one type URL
// (com.google.crypto.tink.internal.ParametersParser.create), whose constructor Tink keeps package-private.
// It keeps the type URL bytes it answers to.
public final class ParametersParser {
    public final Bytes typeUrlBytes;

    public ParametersParser(Bytes typeUrlBytes) {
        this.typeUrlBytes = typeUrlBytes;
    }
}

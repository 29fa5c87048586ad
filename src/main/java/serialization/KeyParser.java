/*
 * Pairs a type URL, held as Tink Bytes, with the KeyParsingFunction for keys of that type; both
 * are fixed at construction, and the class does no parsing itself.
 */
package serialization;

import com.google.crypto.tink.util.Bytes;

import lambdas.KeyParsingFunction;

// Stands for the KeyParser that Tink's aead.*ProtoSerialization classes make for one type URL
// (com.google.crypto.tink.internal.KeyParser.create), whose constructor Tink keeps package-private.
// It keeps the type URL bytes and the parsing function it was given.
public final class KeyParser {
    public final Bytes typeUrlBytes;
    public final KeyParsingFunction parsingFunction;

    public KeyParser(Bytes typeUrlBytes, KeyParsingFunction parsingFunction) {
        this.typeUrlBytes = typeUrlBytes;
        this.parsingFunction = parsingFunction;
    }
}

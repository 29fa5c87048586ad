package serialization;

import com.google.crypto.tink.util.Bytes;

import lambdas.IndexedFunction;

// Stands for the KeyParser that Tink's aead.*ProtoSerialization classes make for one type URL
// (com.google.crypto.tink.internal.KeyParser.create), whose constructor Tink keeps package-private.
// It keeps the type URL bytes and the parsing function it was given.
public final class KeyTemplateHolder {
    public final Bytes objectIdentifier;
    public final IndexedFunction parsingFunction;

    public KeyTemplateHolder(Bytes objectIdentifier, IndexedFunction parsingFunction) {
        this.objectIdentifier = objectIdentifier;
        this.parsingFunction = parsingFunction;
    }
}

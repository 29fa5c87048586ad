package crypto.aead;

import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.util.Bytes;

import lambdas.IndexedFunction;

import serialization.KeyTemplateHolder;
import serialization.KeyTypeFactory;
import serialization.KeyTypeInfo;
import serialization.ProtoSerializer;

/**
 * Static holders for the XChaCha20-Poly1305 key type, built once when the class loads.
 */
public abstract class XChaCha20Poly1305Registration {

    public static final KeyTypeFactory keyTypeFactory;
    public static final KeyTypeInfo keyTypeInfo;
    public static final ProtoSerializer protoSerializer;
    public static final KeyTemplateHolder keyTemplateHolder;

    static {
        // The same type URL bytes go to both the type info and the template holder, so the two
        // always agree.
        Bytes immutableBytes = Util.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        keyTypeFactory = new KeyTypeFactory(XChaCha20Poly1305Parameters.class);
        keyTypeInfo = new KeyTypeInfo(immutableBytes);
        protoSerializer = new ProtoSerializer(XChaCha20Poly1305Key.class);
        // Each registration class passes its own index here.
        keyTemplateHolder = new KeyTemplateHolder(immutableBytes, new IndexedFunction(10));
    }
}

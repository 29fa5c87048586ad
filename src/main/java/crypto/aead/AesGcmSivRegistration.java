/*
 * Creates, when the class is initialized, the four shared serialization objects for AES-GCM-SIV. A
 * parameters serializer is keyed by this package's parameter class and a key serializer by the
 * library's key class. A parameters parser and a key parser are keyed by the key type URL. The
 * class is abstract and has only static members.
 */
package crypto.aead;

import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.util.Bytes;

import lambdas.KeyParsingFunction;

import serialization.KeyParser;
import serialization.ParametersSerializer;
import serialization.ParametersParser;
import serialization.KeySerializer;

public abstract class AesGcmSivRegistration {

    public static final ParametersSerializer parametersSerializer;
    public static final ParametersParser parametersParser;
    public static final KeySerializer keySerializer;
    public static final KeyParser keyParser;

    static {
        // The same type URL bytes go to both the parameters parser and the key parser, so the two
        // always agree.
        Bytes typeUrlBytes = Util.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        // Unqualified and not imported, AesGcmSivParameters here is this package's class, not the
        // library class of the same name.
        parametersSerializer = new ParametersSerializer(AesGcmSivParameters.class);
        parametersParser = new ParametersParser(typeUrlBytes);
        keySerializer = new KeySerializer(AesGcmSivKey.class);
        // Unlike the parameters parser, the key parser also receives a parsing function built from
        // the given integer.
        keyParser = new KeyParser(typeUrlBytes, new KeyParsingFunction(8));
    }
}

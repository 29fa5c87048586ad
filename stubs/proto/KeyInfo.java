/*
 * Every method throws UnsupportedOperationException in this stub, whereas Tink's newBuilder
 * returns a builder and its private setters set the field.
 */
package proto;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

// Stands for Tink's KeysetInfo.KeyInfo proto as app/crypto's KeysetProtoBuilder (a library copy) names it: the
// statics it calls, whose counterparts the library keeps private.
public final class KeyInfo {
    public static MessageBuilder newBuilder() {
        throw new UnsupportedOperationException("KeyInfo.newBuilder");
    }

    public static void setTypeUrl(KeyInfo info, String typeUrl) {
        throw new UnsupportedOperationException("KeyInfo.setTypeUrl");
    }

    public static void setStatus(KeyInfo info, KeyStatusType status) {
        throw new UnsupportedOperationException("KeyInfo.setStatus");
    }

    public static void setOutputPrefixType(KeyInfo info, OutputPrefixType outputPrefixType) {
        throw new UnsupportedOperationException("KeyInfo.setOutputPrefixType");
    }

    public static void setKeyId(KeyInfo info, int keyId) {
        throw new UnsupportedOperationException("KeyInfo.setKeyId");
    }
}

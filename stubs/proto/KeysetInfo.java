package proto;

import com.google.crypto.tink.shaded.protobuf.u_2;

// Stands for Tink's KeysetInfo proto as app/crypto's KeysetProtoBuilder (a library copy) names it: the
// statics it calls.
public final class KeysetInfo {
    public static u_2 newBuilder() {
        throw new UnsupportedOperationException("KeysetInfo.newBuilder");
    }

    public static void setPrimaryKeyId(KeysetInfo info, int primaryKeyId) {
        throw new UnsupportedOperationException("KeysetInfo.setPrimaryKeyId");
    }

    public static void addKeyInfo(KeysetInfo info, KeyInfo key) {
        throw new UnsupportedOperationException("KeysetInfo.addKeyInfo");
    }
}

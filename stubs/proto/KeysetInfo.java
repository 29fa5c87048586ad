/*
 * All of these throw here, whereas Tink's newBuilder returns a builder.
 */
package proto;

// Stands for Tink's KeysetInfo proto as app/crypto's KeysetProtoBuilder (a library copy) names it: the
// statics it calls, whose counterparts the library keeps private.
public final class KeysetInfo {
    public static MessageBuilder newBuilder() {
        throw new UnsupportedOperationException("KeysetInfo.newBuilder");
    }

    public static void setPrimaryKeyId(KeysetInfo info, int primaryKeyId) {
        throw new UnsupportedOperationException("KeysetInfo.setPrimaryKeyId");
    }

    public static void addKeyInfo(KeysetInfo info, KeyInfo key) {
        throw new UnsupportedOperationException("KeysetInfo.addKeyInfo");
    }
}

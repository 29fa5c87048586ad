package app.crypto.streaming;

import proto.KeyInfo;
import proto.KeyStatusType;
import proto.Keyset;
import proto.KeysetInfo;
import proto.KeysetKey;
import proto.OutputPrefixType;

import com.google.crypto.tink.shaded.protobuf.u_2;

import java.nio.charset.Charset;
import java.util.List;

public abstract class KeysetProtoBuilder {

    public static final int FORMAT_VERSION;

    static {
        FORMAT_VERSION = 0;
        Charset.forName("UTF-8");
    }

    /**
     * Copies only each key's type URL, status, output prefix type and id, plus the primary key id,
     * keeping key-list order. Nothing else from the key data is copied. An empty key list yields
     * an info holding only the primary id.
     */
    public static KeysetInfo toKeysetProto(Keyset keyset) {
        // Every write goes through f() on the builder before its instance r is changed.
        u_2 keysetBuilder = KeysetInfo.newBuilder();
        int primaryKeyId = keyset.getPrimaryKeyId();
        keysetBuilder.f();
        KeysetInfo.setPrimaryKeyId((KeysetInfo) keysetBuilder.r, primaryKeyId);
        for (KeysetKey entry : (List<KeysetKey>) keyset.getKeyList()) {
            // A fresh builder per key keeps one entry's fields from carrying into the next.
            u_2 keyBuilder = KeyInfo.newBuilder();
            String typeUrl = entry.getKeyData().getTypeUrl();
            keyBuilder.f();
            KeyInfo.setTypeUrl((KeyInfo) keyBuilder.r, typeUrl);
            KeyStatusType status = entry.getStatus();
            keyBuilder.f();
            KeyInfo.setStatus((KeyInfo) keyBuilder.r, status);
            OutputPrefixType outputPrefixType = entry.getOutputPrefixType();
            keyBuilder.f();
            KeyInfo.setOutputPrefixType((KeyInfo) keyBuilder.r, outputPrefixType);
            int keyId = entry.getKeyId();
            keyBuilder.f();
            KeyInfo.setKeyId((KeyInfo) keyBuilder.r, keyId);
            KeyInfo key = (KeyInfo) keyBuilder.b();
            keysetBuilder.f();
            KeysetInfo.addKeyInfo((KeysetInfo) keysetBuilder.r, key);
        }
        return (KeysetInfo) keysetBuilder.b();
    }
}

package app.crypto.streaming;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.KeysetInfo;
import com.google.crypto.tink.proto.KeysetInfo.KeyInfo;
import com.google.crypto.tink.proto.OutputPrefixType;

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
        KeysetInfo.Builder keysetBuilder = KeysetInfo.newBuilder();
        int primaryKeyId = keyset.getPrimaryKeyId();
        keysetBuilder.setPrimaryKeyId(primaryKeyId);
        for (Keyset.Key entry : (List<Keyset.Key>) keyset.getKeyList()) {
            // A fresh builder per key keeps one entry's fields from carrying into the next.
            KeyInfo.Builder keyBuilder = KeyInfo.newBuilder();
            String typeUrl = entry.getKeyData().getTypeUrl();
            keyBuilder.setTypeUrl(typeUrl);
            KeyStatusType status = entry.getStatus();
            keyBuilder.setStatus(status);
            OutputPrefixType outputPrefixType = entry.getOutputPrefixType();
            keyBuilder.setOutputPrefixType(outputPrefixType);
            int keyId = entry.getKeyId();
            keyBuilder.setKeyId(keyId);
            KeyInfo key = keyBuilder.build();
            keysetBuilder.addKeyInfo(key);
        }
        return keysetBuilder.build();
    }
}

/*
 * Summarizes a Tink Keyset as a KeysetInfo message holding the primary key id and, for each key,
 * its type URL, status, output prefix type and key id. The key data is not copied beyond its type
 * URL, and the class keeps no state across calls.
 */
package app.crypto.streaming;

import proto.KeyInfo;
import proto.KeysetInfo;
import proto.MessageBuilder;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.nio.charset.Charset;

public abstract class KeysetProtoBuilder {

    public static final int FORMAT_VERSION;

    static {
        FORMAT_VERSION = 0;
        Charset.forName("UTF-8");
    }

    /**
     * Keys are copied in the order getKeyList returns them. An empty keyset yields a KeysetInfo
     * with only the primary key id set. The primary id is copied as it is and is not checked
     * against the listed key ids.
     */
    public static KeysetInfo getKeysetInfo(Keyset keyset) {
        // Every write goes through copyOnWrite() on the builder before its built instance is changed.
        MessageBuilder keysetBuilder = KeysetInfo.newBuilder();
        int primaryKeyId = keyset.getPrimaryKeyId();
        keysetBuilder.copyOnWrite();
        KeysetInfo.setPrimaryKeyId((KeysetInfo) keysetBuilder.instance, primaryKeyId);
        for (Keyset.Key entry : keyset.getKeyList()) {
            MessageBuilder keyBuilder = KeyInfo.newBuilder();
            String typeUrl = entry.getKeyData().getTypeUrl();
            keyBuilder.copyOnWrite();
            KeyInfo.setTypeUrl((KeyInfo) keyBuilder.instance, typeUrl);
            KeyStatusType status = entry.getStatus();
            keyBuilder.copyOnWrite();
            KeyInfo.setStatus((KeyInfo) keyBuilder.instance, status);
            OutputPrefixType outputPrefixType = entry.getOutputPrefixType();
            keyBuilder.copyOnWrite();
            KeyInfo.setOutputPrefixType((KeyInfo) keyBuilder.instance, outputPrefixType);
            int keyId = entry.getKeyId();
            keyBuilder.copyOnWrite();
            KeyInfo.setKeyId((KeyInfo) keyBuilder.instance, keyId);
            KeyInfo key = (KeyInfo) keyBuilder.build();
            keysetBuilder.copyOnWrite();
            KeysetInfo.addKeyInfo((KeysetInfo) keysetBuilder.instance, key);
        }
        return (KeysetInfo) keysetBuilder.build();
    }
}

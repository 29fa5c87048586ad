package proto;

import com.google.crypto.tink.proto.KeyData;

// Stands for Tink's Keyset.Key proto as app/crypto's KeysetProtoBuilder names it: the members it reads.
public abstract class KeysetKey {
    public abstract KeyData getKeyData();

    public abstract KeyStatusType getStatus();

    public abstract OutputPrefixType getOutputPrefixType();

    public abstract int getKeyId();
}

package proto;

import java.util.List;

// Stands for Tink's Keyset proto as app/crypto's KeysetProtoBuilder names it: the members it reads.
public abstract class Keyset {
    public abstract int getPrimaryKeyId();

    public abstract List getKeyList();
}

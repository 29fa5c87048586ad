package proto;

// Stands for Tink's KeyStatusType proto enum as app/crypto's KeysetProtoBuilder names it: only the type is named.
public final class KeyStatusType {
}

package proto;

// Stands for Tink's OutputPrefixType proto enum as app/crypto's KeysetProtoBuilder names it: only the type is
// named.
public final class OutputPrefixType {
}

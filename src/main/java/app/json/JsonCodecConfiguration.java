/*
 * One mutable flag. A new instance has allowComments false, which makes JsonCodec choose
 * StringJsonLexer.
 */
package app.json;

// Stands for kotlinx-serialization's JsonConfiguration as the copy of Json in JsonCodec reads it: its
// allowComments flag, off by default, which the served 1.6 lacks.
public final class JsonCodecConfiguration {
    public boolean allowComments;
}

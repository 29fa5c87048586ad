package N1;

// Stands for kotlinx-serialization's SerializersModule as the copy of Json in G5.b_2 names it
// (obfuscated): only the type is named.
public abstract class v_2 {
}

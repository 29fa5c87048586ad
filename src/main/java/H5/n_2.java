package H5;

// Stands for kotlinx-serialization's internal StringJsonLexer as the copy of Json in G5.b_2 names
// it (obfuscated): e the source, a the current position, e() the next token, m(...) fails with a
// message. Only named: the copy is never run.
public class n_2 {
    public final String e;
    public int a;

    public n_2(String source) {
        this.e = source;
    }

    public byte e() {
        throw new UnsupportedOperationException("kotlinx-serialization's lexer is only named here");
    }

    public static void m(n_2 lexer, String message, int position, String hint, int mask) {
        throw new UnsupportedOperationException("kotlinx-serialization's lexer is only named here");
    }
}

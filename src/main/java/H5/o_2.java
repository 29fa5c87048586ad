package H5;

// Stands for kotlinx-serialization's internal StringJsonLexerWithComments as the copy of Json in G5.b_2
// names it (obfuscated). Only named.
public class o_2 extends n_2 {
    public o_2(String source) {
        super(source);
    }
}

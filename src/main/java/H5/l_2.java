package H5;

// Stands for kotlinx-serialization's internal JsonToStringWriter as the copy of Json in G5.b_2 names
// it (obfuscated): s its buffer, i() gives the buffer back to the pool. Only named.
public final class l_2 {
    public final int kind;
    public char[] s;

    public l_2(int kind) {
        this.kind = kind;
    }

    public void i() {
        throw new UnsupportedOperationException("kotlinx-serialization's writer is only named here");
    }
}

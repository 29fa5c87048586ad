package H5;

// Stands for kotlinx-serialization's internal CharArrayPool as the copy of Json in G5.b_2 names it
// (obfuscated): c the shared pool.
public final class b_2 {
    public static final c_2 c = new c_2();
}

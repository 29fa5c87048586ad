package H5;

// Stands for kotlinx-serialization's internal CharArrayPoolBase as the copy of Json in G5.b_2 reads it
// (obfuscated): b its queue of arrays, a their total length.
public final class c_2 {
    public Object b;
    public int a;
}

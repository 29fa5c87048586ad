package G5;

// Stands for kotlinx-serialization's JsonConfiguration as the copy of Json in G5.b_2 reads it
// (its fields are obfuscated there): o is allowComments, off by default.
public final class d_2 {
    public boolean o;
}

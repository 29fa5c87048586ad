package I5;

import N1.v_2;

// Stands for kotlinx-serialization's SerializersModuleKt as the copy of Json in G5.b_2 names it
// (obfuscated): a the empty module. Only named.
public final class a_2 {
    public static v_2 a;
}

package H5;

import B5.a_2;

import G5.b_2;

// Stands for kotlinx-serialization's internal encodeByWriter as the copy of Json in G5.b_2 names it
// (obfuscated). Only named.
public final class j_2 {
    public static void e(b_2 json, l_2 writer, a_2 serializer, Object value) {
        throw new UnsupportedOperationException("kotlinx-serialization's encoder is only named here");
    }
}

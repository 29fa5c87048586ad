package E0;

import B5.a_2;

import D5.d_2;

import H5.n_2;
import H5.q_2;

// Stands for kotlinx-serialization's internal StreamingJsonDecoder as the copy of Json in G5.b_2
// names it (obfuscated): q(deserializer) decodes a value. Only named.
public final class b_2 {
    public b_2(G5.b_2 json, q_2 mode, n_2 lexer, d_2 descriptor, Object discriminatorHolder) {
    }

    public Object q(a_2 deserializer) {
        throw new UnsupportedOperationException("kotlinx-serialization's decoder is only named here");
    }
}

package E0;

import H5.n_2;
import H5.q_2;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

// Stands for kotlinx-serialization's internal StreamingJsonDecoder as the copy of Json in G5.b_2
// names it (obfuscated): q(deserializer) decodes a value. Only named.
public final class b_2 {
    public b_2(G5.b_2 json, q_2 mode, n_2 lexer, SerialDescriptor descriptor, Object discriminatorHolder) {
    }

    public Object q(DeserializationStrategy deserializer) {
        throw new UnsupportedOperationException("kotlinx-serialization's decoder is only named here");
    }
}

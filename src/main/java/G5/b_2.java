package G5;

import H5.l_2;
import H5.n_2;
import H5.o_2;
import H5.q_2;

import N1.v_2;

import app.json.JsonCodecConfiguration;
import app.telemetry.CompatAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 {
    /**
     * Shared instance built with the default configuration.
     */
    public static final b_2 Default = new b_2();
    public final JsonCodecConfiguration configuration;
    public final v_2 serializersModule;
    public final CompatAdapter schemaCache;

    public b_2() {
        configuration = new JsonCodecConfiguration();
        serializersModule = I5.a_2.a;
        schemaCache = new CompatAdapter(9);
    }

    public final Object decodeFromString(final B5.a_2 deserializer, final String string) {
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        Intrinsics.checkNotNullParameter(this, "json");
        Intrinsics.checkNotNullParameter(string, "source");
        n_2 lexer;
        // The configuration flag selects which lexer class reads the source.
        if (!this.configuration.allowComments) {
            lexer = new n_2(string);
        } else {
            lexer = new o_2(string);
        }

        Object result = new E0.b_2(this, q_2.OBJ, lexer, deserializer.d(), null).q(deserializer);
        // The whole source must be consumed. Anything left after the parsed value is reported, and
        // the throw null keeps the method from returning a result.
        if (lexer.e() != 10) {
            n_2.m(lexer, "Expected EOF after parsing, but had " + lexer.e.charAt(lexer.a - 1) + " instead", 0, (String) null, 6);
            throw null;
        } else {
            return result;
        }
    }

    public final String encodeToString(final B5.a_2 serializer, final Object value) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        l_2 writer = new l_2(0);
        H5.c_2 pool = H5.b_2.c;
        char[] buffer;
        // The pool is shared, so the buffer is taken under its lock. The pool's length total is
        // reduced by the taken array to stay in step.
        synchronized (pool) {
            V4.e_2 arrays = (V4.e_2) pool.b;
            buffer = null;
            char[] pooled = arrays.isEmpty() ? null : (char[]) arrays.removeLast();
            if (pooled != null) {
                pool.a -= pooled.length;
                buffer = pooled;
            }
        }

        // An empty pool falls back to a new 128-char buffer.
        writer.s = buffer == null ? new char[128] : buffer;

        String json;
        try {
            H5.j_2.e(this, writer, serializer, value);
            json = writer.toString();
        } finally {
            // This runs in finally, so it happens whether or not serialization throws.
            writer.i();
        }

        return json;
    }
}

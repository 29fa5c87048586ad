/*
 * Decodes a string into a value and encodes a value into a string through kotlinx-serialization's
 * internal classes. decodeFromString picks a lexer by configuration.allowComments, runs the
 * library's StreamingJsonDecoder on it, then insists the source is fully consumed. encodeToString
 * takes a char buffer from the shared CharBufferPool for a PooledJsonWriter, runs encodeByWriter
 * and releases the writer in finally. Both paths hand Json.Default to the library, so this
 * instance's serializersModule is not consulted there.
 */
package app.json;

import app.telemetry.CompatAdapter;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.internal.AbstractJsonLexer;
import kotlinx.serialization.json.internal.AbstractJsonLexerKt;
import kotlinx.serialization.json.internal.JsonStreamsKt;
import kotlinx.serialization.json.internal.StreamingJsonDecoder;
import kotlinx.serialization.json.internal.StringJsonLexer;
import kotlinx.serialization.json.internal.WriteMode;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

/**
 * The project's copy of kotlinx-serialization's Json: decodeFromString and encodeToString over the
 * library's StreamingJsonDecoder and encodeByWriter.
 */
public final class JsonCodec {
    /**
     * Shared instance built with the default configuration.
     */
    public static final JsonCodec Default = new JsonCodec();
    /**
     * A fresh configuration has allowComments false, so decodeFromString uses StringJsonLexer
     * unless a caller sets the public flag.
     */
    public final JsonCodecConfiguration configuration;
    public final SerializersModule serializersModule;
    public final CompatAdapter schemaCache;

    public JsonCodec() {
        configuration = new JsonCodecConfiguration();
        serializersModule = SerializersModuleKt.getEmptySerializersModule();
        schemaCache = new CompatAdapter(9);
    }

    /**
     * deserializer and string must be non-null; checkNotNullParameter throws on either before any
     * parsing starts.
     */
    public final Object decodeFromString(final DeserializationStrategy deserializer, final String string) {
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        Intrinsics.checkNotNullParameter(this, "json");
        Intrinsics.checkNotNullParameter(string, "source");
        AbstractJsonLexer lexer;
        // The configuration flag selects which lexer class reads the source.
        if (!this.configuration.allowComments) {
            lexer = new StringJsonLexer(string);
        } else {
            lexer = new CommentSkippingJsonLexer(string);
        }

        // The library's decoder takes a Json of its own: its Default has the settings of this copy.
        Object result = new StreamingJsonDecoder(Json.Default, WriteMode.OBJ, lexer, deserializer.getDescriptor(), null).decodeSerializableValue(deserializer);
        // The whole source must be consumed. Anything left after the parsed value is reported, and
        // the throw null keeps the method from returning a result.
        if (lexer.consumeNextToken() != AbstractJsonLexerKt.TC_EOF) {
            // The message quotes the character just before the lexer's current position, which is
            // where the extra token began; for the source {} x the message names x.
            lexer.fail("Expected EOF after parsing, but had " + string.charAt(lexer.currentPosition - 1) + " instead", lexer.currentPosition, "");
            throw null;
        } else {
            return result;
        }
    }

    public final String encodeToString(final SerializationStrategy serializer, final Object value) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        PooledJsonWriter writer = new PooledJsonWriter();
        CharBufferPool pool = CharBufferPool.INSTANCE;
        char[] buffer;
        // The pool is shared, so the buffer is taken under its lock. The pool's length total is
        // reduced by the taken array to stay in step.
        synchronized (pool) {
            ArrayDeque<char[]> arrays = pool.arrays;
            buffer = null;
            // removeLast takes the most recently added array, so the pool behaves as a stack.
            char[] pooled = arrays.isEmpty() ? null : arrays.removeLast();
            if (pooled != null) {
                // Example: a charsTotal of 300 becomes 172 when a 128-char array is taken.
                pool.charsTotal -= pooled.length;
                buffer = pooled;
            }
        }

        // An empty pool falls back to a new 128-char buffer.
        writer.array = buffer == null ? new char[128] : buffer;

        String json;
        try {
            JsonStreamsKt.encodeByWriter(Json.Default, writer, serializer, value);
            json = writer.toString();
        } finally {
            // This runs in finally, so it happens whether or not serialization throws.
            writer.release();
        }

        return json;
    }
}

/*
 * Writes objects as JSON text through android.util.JsonWriter and is also the context that object
 * and value encoders write back into. encodeValue picks the output by runtime type: null, numbers,
 * byte arrays as Base64, arrays and collections as JSON arrays, maps with String keys as JSON
 * objects, then encoders looked up by exact class, enums and finally the fallback encoder. An
 * object encoder runs between the beginObject and endObject that encodeValue emits and adds named
 * fields through the add methods, each writing a name and then a value; a value encoder writes one
 * bare value instead.
 */
package app.scan.json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.NumberedEnum;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final ObjectEncoder fallbackEncoder;
    public final boolean ignoreNullValues;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final JsonWriter writer;
    public final boolean active = true;

    /**
     * The maps are kept by reference, not copied, so encoders put into them later are seen by this
     * writer.
     */
    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, ObjectEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * The order of checks decides the output: a Number, array, Collection or Map never reaches the
     * encoder maps, and because the maps are looked up by exact getClass(), a subclass of a
     * registered class falls through to the enum check or the fallback. For example, Integer 5
     * writes 5, and a Date is written by whatever value encoder the map holds for Date.class.
     */
    public final JsonValueWriter encodeValue(Object object) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (object == null) {
            jsonWriter.nullValue();
            return this;
        } else if (object instanceof Number) {
            jsonWriter.value((Number)object);
            return this;
        } else if (object.getClass().isArray()) {
            // byte[] is checked before the other arrays because it becomes one Base64 string, not
            // a JSON array of numbers.
            if (object instanceof byte[]) {
                byte[] bytes = (byte[])object;
                this.ensureOpen();
                // NO_WRAP keeps the string free of line breaks; the bytes 1, 2, 3 are written as
                // "AQID".
                jsonWriter.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                return this;
            } else {
                jsonWriter.beginArray();
                if (object instanceof int[]) {
                    for (int value : (int[])object) {
                        jsonWriter.value(value);
                    }
                } else if (object instanceof long[]) {
                    for (long value : (long[])object) {
                        this.ensureOpen();
                        this.writer.value(value);
                    }
                } else if (object instanceof double[]) {
                    for (double value : (double[])object) {
                        jsonWriter.value(value);
                    }
                } else if (object instanceof boolean[]) {
                    for (boolean value : (boolean[])object) {
                        jsonWriter.value(value);
                    }
                } else if (object instanceof Number[]) {
                    // Each element goes back through encodeValue, so a null element becomes JSON
                    // null.
                    for (Number number : (Number[])object) {
                        this.encodeValue(number);
                    }
                } else {
                    // Elements recurse through encodeValue, so nested arrays, maps and encoded
                    // objects nest inside this array.
                    Object[] objectArray = (Object[])object;
                    int length = objectArray.length;
                    for (int i = 0; i < length; ++i) {
                        Object element = objectArray[i];
                        this.encodeValue(element);
                    }
                }
                jsonWriter.endArray();
                return this;
            }
        } else if (object instanceof Collection) {
            jsonWriter.beginArray();
            for (Object obj : (Collection)object) {
                this.encodeValue(obj);
            }
            jsonWriter.endArray();
            return this;
        } else if (object instanceof Map) {
            jsonWriter.beginObject();
            // Each entry becomes a field through encodeField, so ignoreNullValues applies to map
            // values too. A key that is not a String fails the cast and is rethrown as an
            // EncodingException naming the key and its type.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map)object).entrySet()) {
                Object key = entry.getKey();
                try {
                    this.encodeField(entry.getValue(), (String) key);
                }
                catch (ClassCastException classCastException) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), classCastException);
                }
            }
            jsonWriter.endObject();
            return this;
        } else {
            // An object encoder only adds named fields, so the surrounding JSON object braces are
            // written here around its call.
            ObjectEncoder objectEncoder = (ObjectEncoder)this.objectEncoders.get(object.getClass());
            if (objectEncoder != null) {
                jsonWriter.beginObject();
                objectEncoder.encode(object, this);
                jsonWriter.endObject();
                return this;
            }
            // Checked only after the object encoders; a value encoder writes a single value with
            // no braces.
            ValueEncoder valueEncoder = (ValueEncoder)this.valueEncoders.get(object.getClass());
            if (valueEncoder != null) {
                valueEncoder.encode(object, this);
                return this;
            } else if (object instanceof Enum) {
                // A NumberedEnum is written as its number, any other enum as its constant name,
                // for example RED as "RED".
                if (object instanceof NumberedEnum) {
                    int number = ((NumberedEnum)object).getNumber();
                    this.ensureOpen();
                    this.writer.value(number);
                } else {
                    String string = ((Enum)object).name();
                    this.ensureOpen();
                    jsonWriter.value(string);
                }
                return this;
            } else {
                // Any object left over is handed to the fallback encoder inside a JSON object.
                jsonWriter.beginObject();
                this.fallbackEncoder.encode(object, this);
                jsonWriter.endObject();
                return this;
            }
        }
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor descriptor, double value) throws IOException {
        String name = descriptor.getName();
        this.ensureOpen();
        this.writer.name(name);
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }

    /**
     * Writes one named field. With ignoreNullValues set, a null value writes neither the name nor
     * a value; without it the name is followed by JSON null. For example, a null field "note"
     * gives "note":null or nothing at all.
     */
    public final JsonValueWriter encodeField(Object object, String string) throws IOException {
        if (this.ignoreNullValues) {
            if (object == null) {
                return this;
            }
            this.ensureOpen();
            this.writer.name(string);
            return this.encodeValue(object);
        }
        this.ensureOpen();
        this.writer.name(string);
        if (object == null) {
            this.writer.nullValue();
        } else {
            this.encodeValue(object);
        }
        return this;
    }

    /**
     * Run before each write; throws IllegalStateException when active is false.
     */
    public final void ensureOpen() {
        if (this.active) {
            return;
        }
        throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor descriptor, int value) throws IOException {
        String name = descriptor.getName();
        this.ensureOpen();
        this.writer.name(name);
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor descriptor, long value) throws IOException {
        String name = descriptor.getName();
        this.ensureOpen();
        this.writer.name(name);
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor descriptor, Object object) throws IOException {
        // Unlike the primitive forms, objects go through encodeField, so only they are subject to
        // ignoreNullValues.
        return this.encodeField(object, descriptor.getName());
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor descriptor, boolean value) throws IOException {
        String name = descriptor.getName();
        this.ensureOpen();
        this.writer.name(name);
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(String string) throws IOException {
        this.ensureOpen();
        this.writer.value(string);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }
    // The interfaces' other members, which R8 removed from this copy: named fields go through the same
    // writer calls as the descriptor forms above; nesting and inlining are not in the copy.
    @Override
    public final ObjectEncoderContext add(String name, Object object) throws IOException {
        // Same path as the descriptor form, so null handling matches it.
        return this.encodeField(object, name);
    }

    @Override
    public final ObjectEncoderContext add(String name, double value) throws IOException {
        // FieldDescriptor.of wraps the name so named fields share the descriptor path.
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, int value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, long value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, boolean value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor descriptor, float value) throws IOException {
        // The float is widened to double first, so 0.1f is written as 0.10000000149011612.
        return add(descriptor, (double) value);
    }

    @Override
    public final ObjectEncoderContext inline(Object object) {
        // An encoder that calls inline or nested fails here; a nested object has to be passed to
        // add as a value, which encodeValue wraps in its own braces.
        throw new UnsupportedOperationException("inline");
    }

    @Override
    public final ObjectEncoderContext nested(String name) {
        throw new UnsupportedOperationException("nested");
    }

    @Override
    public final ObjectEncoderContext nested(FieldDescriptor descriptor) {
        throw new UnsupportedOperationException("nested");
    }

    @Override
    public final ValueEncoderContext add(float value) throws IOException {
        return add((double) value);
    }

    @Override
    public final ValueEncoderContext add(double value) throws IOException {
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(int value) throws IOException {
        return add((long) value);
    }

    @Override
    public final ValueEncoderContext add(long value) throws IOException {
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(byte[] bytes) throws IOException {
        // Gives the same Base64 output as a byte[] inside encodeValue; a null array writes JSON
        // null.
        this.encodeValue(bytes);
        return this;
    }
}

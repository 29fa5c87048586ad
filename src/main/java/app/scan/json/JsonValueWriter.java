package app.scan.json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import x3.f_2;
import x3.g_2;
import app.scan.json.e_2;

public final class JsonValueWriter implements x3.e_2, g_2 {
    public final x3.d_2 fallbackEncoder;
    public final boolean ignoreNullValues;
    public final Map objectEncoders;
    public final Map inlineEncoders;
    public final JsonWriter writer;
    public final boolean active = true;

    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap inlineEncoders, A3.e_2 fallbackEncoder, boolean ignoreNullValues) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.inlineEncoders = inlineEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public final JsonValueWriter encodeValue(Object object) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (object == null) {
            jsonWriter.nullValue();
            return this;
        } else if (object instanceof Number) {
            jsonWriter.value((Number)object);
            return this;
        } else if (object.getClass().isArray()) {
            if (object instanceof byte[]) {
                byte[] byArray = (byte[])object;
                this.ensureOpen();
                jsonWriter.value(Base64.encodeToString(byArray, 2));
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
                    for (Number number : (Number[])object) {
                        this.encodeValue(number);
                    }
                } else {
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
            for (Map.Entry entry : (Set<Map.Entry>) ((Map)object).entrySet()) {
                Object key = entry.getKey();
                try {
                    this.encodeField(entry.getValue(), (String) key);
                }
                catch (ClassCastException classCastException) {
                    throw new x3.b_2(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), classCastException);
                }
            }
            jsonWriter.endObject();
            return this;
        } else {
            x3.a_2 objectEncoder = (x3.d_2)this.objectEncoders.get(object.getClass());
            if (objectEncoder != null) {
                jsonWriter.beginObject();
                objectEncoder.encode(object, this);
                jsonWriter.endObject();
                return this;
            }
            x3.a_2 valueEncoder = (f_2)this.inlineEncoders.get(object.getClass());
            if (valueEncoder != null) {
                valueEncoder.encode(object, this);
                return this;
            } else if (object instanceof Enum) {
                if (object instanceof e_2) {
                    int number = ((e_2)object).a();
                    this.ensureOpen();
                    this.writer.value(number);
                } else {
                    String string = ((Enum)object).name();
                    this.ensureOpen();
                    jsonWriter.value(string);
                }
                return this;
            } else {
                jsonWriter.beginObject();
                this.fallbackEncoder.encode(object, this);
                jsonWriter.endObject();
                return this;
            }
        }
    }

    @Override
    public final x3.e_2 add(x3.c_2 descriptor, double value) throws IOException {
        String name = descriptor.a;
        this.ensureOpen();
        this.writer.name(name);
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }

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

    public final void ensureOpen() {
        if (this.active) {
            return;
        }
        throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }

    @Override
    public final x3.e_2 add(x3.c_2 descriptor, int value) throws IOException {
        String name = descriptor.a;
        this.ensureOpen();
        this.writer.name(name);
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final x3.e_2 add(x3.c_2 descriptor, long value) throws IOException {
        String name = descriptor.a;
        this.ensureOpen();
        this.writer.name(name);
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final x3.e_2 add(x3.c_2 descriptor, Object object) throws IOException {
        return this.encodeField(object, descriptor.a);
    }

    @Override
    public final x3.e_2 add(x3.c_2 descriptor, boolean value) throws IOException {
        String name = descriptor.a;
        this.ensureOpen();
        this.writer.name(name);
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final g_2 add(String string) throws IOException {
        this.ensureOpen();
        this.writer.value(string);
        return this;
    }

    @Override
    public final g_2 add(boolean bl) throws IOException {
        this.ensureOpen();
        this.writer.value((boolean)bl);
        return this;
    }
}

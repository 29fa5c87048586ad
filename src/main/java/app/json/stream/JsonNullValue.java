/*
 * Provides one shared instance of an otherwise empty class through INSTANCE.
 */
package app.json.stream;

public final class JsonNullValue {
    public static final JsonNullValue INSTANCE = new JsonNullValue();
}

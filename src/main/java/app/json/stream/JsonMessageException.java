package app.json.stream;

import kotlinx.serialization.json.internal.JsonException;

public final class JsonMessageException extends JsonException {
    // Both kinds build the same message-only exception
    public JsonMessageException(String message, int kind) {
        // kind is ignored; only the message is kept.
        super(message);
    }
}

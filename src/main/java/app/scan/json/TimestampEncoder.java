/*
 * Writes a Date as a UTC string through one shared SimpleDateFormat; for example, the epoch
 * instant becomes 1970-01-01T00:00:00.000Z.
 */
package app.scan.json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

// Stands for firebase-encoders-json's private TimestampEncoder of JsonDataEncoderBuilder: a Date as an
// RFC 3339 string in UTC.
public final class TimestampEncoder implements ValueEncoder {
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    static {
        FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void encode(Object value, Object encoderContext) throws IOException {
        // SimpleDateFormat keeps mutable state while formatting, so calls sharing FORMAT are
        // serialised on it.
        synchronized (FORMAT) {
            ((ValueEncoderContext) encoderContext).add(FORMAT.format((Date) value));
        }
    }
}

// Coil's BitmapFactoryDecoder.ExceptionCatchingSource (private in Coil) as app/biometric/DeferredAction
// (kind 4) uses it: BitmapFactory swallows read errors, so the source keeps the last one.
package decode;

import io.InputSource;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;

public final class ExceptionCatchingSource extends ForwardingSource implements InputSource {
    /**
     * Null until a read fails; it is never cleared, so a later successful read leaves the earlier
     * exception in place.
     */
    public Exception exception;

    public ExceptionCatchingSource(InputSource delegate) {
        super(delegate);
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        try {
            return super.read(sink, byteCount);
        } catch (Exception e) {
            // The exception is recorded and then rethrown unchanged, so reading still stops while
            // the error stays available to whoever checks this field afterwards.
            exception = e;
            throw e;
        }
    }
}

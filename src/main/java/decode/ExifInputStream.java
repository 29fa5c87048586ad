// Coil's ExifInterfaceInputStream as app/biometric/DeferredAction (kind 4) uses it: ExifInterface
// sizes its buffer by available(), which a streamed source may give as 0, so it answers 1 GiB.
package decode;

import java.io.FilterInputStream;
import java.io.InputStream;

public final class ExifInputStream extends FilterInputStream {
    public ExifInputStream(InputStream delegate) {
        super(delegate);
    }

    @Override
    public int available() {
        // 1073741824 is 1024 × 1024 × 1024; it is a fixed answer, never the number of bytes the
        // delegate really holds.
        return 1073741824;
    }
}

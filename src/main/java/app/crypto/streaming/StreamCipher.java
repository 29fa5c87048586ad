/*
 * Declares two wrappers that each take a byte array ad: one for a FileOutputStream, which may
 * throw IO or security exceptions, and one for an InputStream.
 */
package app.crypto.streaming;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

public interface StreamCipher {
    OutputStream wrapEncryptingOutput(FileOutputStream plainOut, byte[] ad)
            throws IOException, GeneralSecurityException;

    InputStream wrapDecryptingInput(InputStream plainIn, byte[] ad);
}

package crypto.aead2;

import crypto.internal.CipherHolder;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.subtle.Validators;

import android.os.Build;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Objects;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM.
 */
public final class AesGcmCipher {

  public static final CipherHolder HOLDER = new CipherHolder(1);

  public final boolean initialized;
  public final SecretKeySpec keySpec;

  /**
   * Creates a new AesGcmCipher with the given key.
   *
   * @throws GeneralSecurityException if AES-GCM can not be used in FIPS-mode.
   */
  public AesGcmCipher(byte[] key) throws GeneralSecurityException {
    // The module check runs before the key length is checked, so a disallowed module fails with
    // this exception whatever key is passed.
    if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
      throw new GeneralSecurityException("Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
    }
    // Length is checked before the key is wrapped, so no key spec is built for a rejected size.
    Validators.validateAesKeySize(key.length);
    this.keySpec = new SecretKeySpec(key, "AES");
    this.initialized = true;
  }

  /**
   * Returns a GCM parameter spec with a 128-bit tag, or an IvParameterSpec on Android API 19 and below.
   *
   * @param iv the IV
   * @return spec for encryption/decryption
   */
  public static AlgorithmParameterSpec gcmParameterSpec(byte[] iv) {
    // The whole IV is used, from offset 0 to its full length.
    int tLen = iv.length;
    boolean isAndroid =
            "The Android Project".equals(System.getProperty("java.vendor"));
    if (isAndroid) {
      Integer deviceApi =
              Objects.equals(
                      System.getProperty("java.vendor"),
                      "The Android Project")
                      ? Build.VERSION.SDK_INT
                      : null;

      // A missing API level counts as -1, so only Android above API 19 gets the 128-bit GCM tag
      // spec and API 19 and below get a plain IV spec.
      if ((deviceApi != null ? deviceApi : -1) > 19) {
        return new GCMParameterSpec(128, iv, 0, tLen);
      } else {
        return new IvParameterSpec(iv, 0, tLen);
      }
    } else {
      return new GCMParameterSpec(128, iv, 0, tLen);
    }
  }
}

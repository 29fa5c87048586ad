package security

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Credentials for fingerprint login, kept encrypted with an AES key of the Android key store that
 * needs the user's fingerprint and dies when the enrolled fingerprints change. Its preferences
 * ("biometric_prefs") hold biometric_enabled, encrypted_blob ("license\u0000uid\u0000password"),
 * iv, and the encrypted logkey (secure_logkey, secure_logkey_iv).
 */
class SecureStorage(@JvmField val context: Context) {
    val prefs: SharedPreferences by lazy { context.getSharedPreferences("biometric_prefs", Context.MODE_PRIVATE) }

    /** The same preferences; the first commit's callers read them under both names. */
    fun getPreferences(): SharedPreferences = prefs

    /** An ENCRYPT_MODE cipher on the key, or null when the key store can't give one. */
    fun getEncryptionCipher(): Cipher? = try {
        Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, getSecretKey()) }
    } catch (e: Exception) {
        Log.e("SecureStorage", "Failed to get encryption cipher", e)
        null
    }

    /** The same cipher, under the name the settings screen asks for it by. */
    fun getCipher(): Cipher? = getEncryptionCipher()

    /** Encrypts the credentials with an authenticated cipher and turns fingerprint login on. */
    fun save(cipher: Cipher, license: String, uid: String, password: String): Boolean = try {
        val blob = cipher.doFinal("$license\u0000$uid\u0000$password".toByteArray(Charsets.UTF_8))
        prefs.edit()
            .putString("encrypted_blob", Base64.encodeToString(blob, Base64.DEFAULT))
            .putString("iv", Base64.encodeToString(cipher.iv, Base64.DEFAULT))
            .putBoolean("biometric_enabled", true)
            .apply()
        true
    } catch (e: Exception) {
        Log.e("SecureStorage", "Failed to encrypt credentials", e)
        false
    }

    /** Turns fingerprint login off and forgets everything stored with the key. */
    fun clear() {
        prefs.edit()
            .remove("biometric_enabled")
            .remove("encrypted_blob")
            .remove("iv")
            .remove("secure_logkey")
            .remove("secure_logkey_iv")
            .apply()
    }

    companion object {
        const val KEY_ALIAS = "taltavex_biometric_key"
        const val TRANSFORMATION = "AES/CBC/PKCS7Padding"

        /** The key under KEY_ALIAS, made on first use. */
        @JvmStatic
        fun getSecretKey(): SecretKey {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            (keyStore.getKey(KEY_ALIAS, null) as? SecretKey)?.let { return it }
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            generator.init(
                KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(true)
                    .build()
            )
            return generator.generateKey()
        }
    }
}

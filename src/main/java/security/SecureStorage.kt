/*
 * Keeps login credentials in shared preferences only as cipher text, under two keys in the Android
 * key store that are made the first time their alias is looked up. save encrypts the three fields,
 * joined by NUL characters, with a cipher from getEncryptionCipher and stores that cipher's IV
 * beside them. clear removes every stored value but leaves the keys in place. encryptSecret puts
 * the GCM IV in front of the cipher text in one Base64 string, so decryptSecret needs nothing but
 * that string.
 */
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
import javax.crypto.spec.GCMParameterSpec

/**
 * Credentials for fingerprint login, kept encrypted with an AES key of the Android key store that
 * needs the user's fingerprint and dies when the enrolled fingerprints change. Its preferences
 * ("biometric_prefs") hold biometric_enabled, encrypted_blob ("license\u0000uid\u0000password"),
 * iv, and the encrypted logkey (secure_logkey, secure_logkey_iv). The saved password, which the
 * silent logkey refresh reads without asking for a fingerprint, is encrypted with a second key
 * that needs none (encryptSecret).
 */
class SecureStorage(@JvmField val context: Context) {
    /**
     * Opened on first access and then reused; MODE_PRIVATE keeps the file readable only by this
     * app.
     */
    val prefs: SharedPreferences by lazy { context.getSharedPreferences("biometric_prefs", Context.MODE_PRIVATE) }

    /** An ENCRYPT_MODE cipher on the key, or null when the key store can't give one. */
    fun getEncryptionCipher(): Cipher? = try {
        // Any exception, such as KeyPermanentlyInvalidatedException after the fingerprint set
        // changes, is logged and turned into null.
        Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, getSecretKey()) }
    } catch (e: Exception) {
        Log.e("SecureStorage", "Failed to get encryption cipher", e)
        null
    }

    /** Encrypts the credentials with an authenticated cipher and turns fingerprint login on. */
    fun save(cipher: Cipher, license: String, uid: String, password: String): Boolean = try {
        // Example: license "A", uid "7" and password "pw" join to 6 UTF-8 bytes, which PKCS7 pads
        // to one 16-byte block of cipher text.
        val blob = cipher.doFinal("$license\u0000$uid\u0000$password".toByteArray(Charsets.UTF_8))
        // The IV is stored because CBC decryption needs the same one; apply writes asynchronously,
        // so true means the values are in memory, not yet on disk.
        prefs.edit()
            .putString("encrypted_blob", Base64.encodeToString(blob, Base64.DEFAULT))
            .putString("iv", Base64.encodeToString(cipher.iv, Base64.DEFAULT))
            .putBoolean("biometric_enabled", true)
            .apply()
        true
    } catch (e: Exception) {
        Log.e("SecureStorage", "Failed to encrypt credentials", e)
        // Nothing is written when doFinal throws, so biometric_enabled keeps whatever value it had
        // before.
        false
    }

    /** Turns fingerprint login off and forgets everything stored with the key. */
    fun clear() {
        // Only the preference entries go; the keys stay in the key store, so a later save reuses
        // the same key.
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
        /**
         * Must match the block mode and padding that the KEY_ALIAS key is created with, or
         * Cipher.init rejects the key.
         */
        const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
        private const val SECRET_ALIAS = "taltavex_credentials_key"
        /**
         * Without padding, the cipher text is as long as the plain text plus a 16-byte tag.
         */
        private const val SECRET_TRANSFORMATION = "AES/GCM/NoPadding"

        /** The plain text encrypted with AES-GCM under SECRET_ALIAS, as Base64 of the iv and the cipher text. */
        @JvmStatic
        fun encryptSecret(plain: String): String {
            // No IV is passed, so the cipher picks a random 12-byte one for each call.
            val cipher = Cipher.getInstance(SECRET_TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, getSecretKey(SECRET_ALIAS, false)) }
            // The layout is IV, then cipher text with tag: a 5-character ASCII secret gives 12 + 5
            // + 16 = 33 bytes, which is 44 Base64 characters.
            return Base64.encodeToString(cipher.iv + cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        }

        /** What encryptSecret gave back as plain text, or null when it can't be decrypted. */
        @JvmStatic
        fun decryptSecret(stored: String): String? = try {
            // Must match encryptSecret's NO_WRAP encoding; malformed Base64 throws
            // IllegalArgumentException, which the catch below turns into null.
            val bytes = Base64.decode(stored, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(SECRET_TRANSFORMATION)
            // Takes the first 12 bytes as the IV with a 128-bit tag, matching encryptSecret; input
            // shorter than 12 bytes throws and ends in null.
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(SECRET_ALIAS, false), GCMParameterSpec(128, bytes, 0, 12))
            // A changed byte or a different key fails the tag check with AEADBadTagException,
            // which also ends in null.
            String(cipher.doFinal(bytes, 12, bytes.size - 12), Charsets.UTF_8)
        } catch (e: Exception) {
            Log.e("SecureStorage", "Failed to decrypt secret", e)
            null
        }

        /** The key under KEY_ALIAS, made on first use. */
        @JvmStatic
        fun getSecretKey(): SecretKey = getSecretKey(KEY_ALIAS, true)

        /** The key under alias, made on first use: CBC and fingerprint-bound for KEY_ALIAS, GCM without it for SECRET_ALIAS. */
        private fun getSecretKey(alias: String, fingerprint: Boolean): SecretKey {
            // An AndroidKeyStore must be loaded, with null, before it can be queried.
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            (keyStore.getKey(alias, null) as? SecretKey)?.let { return it }
            // Reached only when the alias has no key, so each key is generated once and reused on
            // every later call.
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            val spec = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            if (fingerprint) {
                // This key can be used only after the user authenticates, and adding a fingerprint
                // invalidates it for good.
                spec.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(true)
            } else {
                // No authentication is required, so this key works without a fingerprint prompt.
                spec.setBlockModes(KeyProperties.BLOCK_MODE_GCM).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            }
            generator.init(spec.build())
            // generateKey also saves the key under the alias in the key store, which is where the
            // lookup above finds it next time.
            return generator.generateKey()
        }
    }
}

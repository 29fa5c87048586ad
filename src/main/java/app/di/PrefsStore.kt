/*
 * Reads and writes one private preference file, NAME, and treats only saved_password specially:
 * putString encrypts that value on the way in and getString decrypts it on the way out, while
 * every other key is stored as given.
 */
package app.di

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import security.SecureStorage

/**
 * The app's key-value store: saved credentials (saved_license, saved_uid, saved_password, the
 * password kept encrypted with a key of the Android key store), the last login answer under
 * "LoginResponse" (JSON) and settings such as app_language. As a ContextWrapper it also reaches
 * the other preference files of the app.
 */
class PrefsStore(context: Context) : ContextWrapper(context) {
    private val preferences: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    // A missing key, or a password that can't be decrypted, gives defaultValue.
    fun getString(key: String, defaultValue: String): String {
        val value = preferences.getString(key, null) ?: return defaultValue
        return if (key == PASSWORD) SecureStorage.decryptSecret(value) ?: defaultValue else value
    }

    fun putString(key: String, value: String) {
        // apply() updates the in-memory values at once and writes the file in the background.
        preferences.edit().putString(key, if (key == PASSWORD) SecureStorage.encryptSecret(value) else value).apply()
    }

    companion object {
        const val NAME = "app_prefs"
        private const val PASSWORD = "saved_password"
    }
}

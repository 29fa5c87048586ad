package app.di

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences

/**
 * The app's key-value store: saved credentials (saved_license, saved_uid, saved_password), the
 * last login answer under "LoginResponse" (JSON) and settings such as app_language. As a
 * ContextWrapper it also reaches the other preference files of the app.
 */
class PrefsStore(context: Context) : ContextWrapper(context) {
    private val preferences: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    // A missing key gives defaultValue.
    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    // The name LoginCallback stores the saved credentials under.
    fun put(key: String, value: String) = putString(key, value)

    companion object {
        const val NAME = "app_prefs"
    }
}

/*
 * Writes one boolean to shared preferences: apply() updates the in-memory values at once, writes
 * them to disk in the background and reports nothing about success.
 */
package util;

import android.content.SharedPreferences;

/**
 * R8's outline of the settings listeners' {@code prefs.edit { putBoolean(key, value) }}, which
 * BarcodeToggleListener and SettingsToggleListener call.
 */
public final class PreferenceWriter {
    private PreferenceWriter() {
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}

package util;

import android.content.SharedPreferences;

/**
 * R8's outline of the settings listeners' {@code prefs.edit { putBoolean(key, value) }} (the class
 * name is the reconstruction's). BarcodeToggleListener calls it putBoolean, SettingsToggleListener
 * create.
 */
public final class FipsModeChecker {
    private FipsModeChecker() {
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void create(SharedPreferences prefs, String key, boolean value) {
        putBoolean(prefs, key, value);
    }
}

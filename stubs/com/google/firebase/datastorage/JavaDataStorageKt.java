package com.google.firebase.datastorage;

import androidx.datastore.preferences.core.Preferences;

// Stands for Firebase common's Preferences.getOrDefault (its JavaDataStorage.kt; Firebase common is not
// served) as kind 0 of app.login.LoginCallback names it: a stored value, or the default. Only named.
public final class JavaDataStorageKt {
    public static <T> T getOrDefault(Preferences preferences, Preferences.Key<T> key, T defaultValue) {
        // Always throws, where Firebase returns the stored value or the default.
        throw new UnsupportedOperationException("Firebase common is not in this build");
    }
}

package androidx.datastore.preferences.core;

import java.util.Set;

// Stands for androidx.datastore's PreferencesKeys (not in this build) as kind 0 of app.login.LoginCallback
// names it: stringSetKey(name) a string-set key. Only named.
public final class PreferencesKeys {
    public static Preferences.Key<Set<String>> stringSetKey(String name) {
        // Always throws here; androidx.datastore returns a usable key.
        throw new UnsupportedOperationException("androidx.datastore is not in this build");
    }
}

package app.config;

// Stands for androidx.datastore's PreferencesKeys (not in this build) as kind 0 of app.login.LoginCallback names
// it: create(name) a string-set key. Only named.
public final class KeyFactory {
    public static PrefKey create(String name) {
        throw new UnsupportedOperationException("androidx.datastore is not in this build");
    }
}

package androidx.datastore.preferences.core;

// Stands for androidx.datastore's MutablePreferences (not in this build) as kind 0 of
// app.login.LoginCallback names it: set(key, value) stores a value. Only named.
public abstract class MutablePreferences extends Preferences {
    public abstract <T> void set(Preferences.Key<T> key, T value);
}

package androidx.datastore.preferences.core;

import java.util.Map;

// Stands for androidx.datastore's Preferences (not in this build) as kind 0 of app.login.LoginCallback
// names it: asMap() its entries, Key a key with its name. Only named.
public abstract class Preferences {
    public abstract Map<Key<?>, Object> asMap();

    public abstract static class Key<T> {
        public abstract String getName();
    }
}

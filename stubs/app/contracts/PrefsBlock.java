package app.contracts;

import app.config.PrefKey;

import java.util.Map;
import java.util.Set;

// Stands for androidx.datastore's MutablePreferences (not in this build) as kind 0 of app.login.LoginCallback
// names it: its entries, and the setters of a string set and of any value. Only named.
public abstract class PrefsBlock {
    public abstract Map<PrefKey, Object> asMap();

    public abstract void putStringSet(PrefKey key, Set<String> value);

    public abstract void put(PrefKey key, Object value);
}

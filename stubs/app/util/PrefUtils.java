package app.util;

import app.config.PrefKey;
import app.contracts.PrefsBlock;

// Stands for androidx.datastore's preference read with a default (not in this build) as kind 0 of
// app.login.LoginCallback names it. Only named.
public final class PrefUtils {
    public static Object get(PrefsBlock preferences, PrefKey key, Object defaultValue) {
        throw new UnsupportedOperationException("androidx.datastore is not in this build");
    }
}

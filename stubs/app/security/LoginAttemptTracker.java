package app.security;

import app.config.PrefKey;
import app.contracts.PrefsBlock;

// Stands for Firebase common's heart-beat storage (not served) as kind 0 of app.login.LoginCallback, a copy of
// its update step, names it: CURRENT_KEY and COUNT_KEY the keys of the last stored entry and of the
// count; findKey(preferences, entry) the key of the set holding an entry, removeEntry drops it. Only named.
public abstract class LoginAttemptTracker {
    public static PrefKey CURRENT_KEY;
    public static PrefKey COUNT_KEY;

    public abstract PrefKey findKey(PrefsBlock preferences, String entry);

    public abstract void removeEntry(PrefsBlock preferences, String entry);
}

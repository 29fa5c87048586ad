package app.config;

// Stands for androidx.datastore's Preferences.Key (not in this build) as kind 0 of app.login.LoginCallback names
// it: name its name.
public abstract class PrefKey {
    public String name;
}

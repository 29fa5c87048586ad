package com.google.firebase.installations;

import com.google.firebase.installations.local.PersistedInstallationEntry;

// Stands for Firebase Installations' Utils (not served): only its check whether an entry's auth token
// has expired, as FirebaseInstallations uses it.
public interface Utils {
    boolean isAuthTokenExpired(PersistedInstallationEntry entry);
}

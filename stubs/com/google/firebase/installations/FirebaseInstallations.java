package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.util.HashSet;
import java.util.Set;

// Stands for Firebase Installations' FirebaseInstallations (the library is not served), with the members
// that DispatchRunnable kind 1 (its network call for the installation entry) reaches: the app, the
// persisted entry store, the token check (utils), the FID listeners and the cached FID. The server
// calls hand the entry back as it is; the outcome is kept (lastException, lastEntry).
public final class FirebaseInstallations {
    public static final Object lockGenerateFid = new Object();

    public FirebaseApp firebaseApp;
    public PersistedInstallation persistedInstallation;
    public Utils utils;
    public final Set<FidListener> fidListeners = new HashSet<>();
    public String cachedFid;
    public Exception lastException;
    public PersistedInstallationEntry lastEntry;

    /** The entry with a fresh token (here: the entry as it is). */
    public PersistedInstallationEntry fetchAuthTokenFromServer(PersistedInstallationEntry entry) throws FirebaseInstallationsException {
        return entry;
    }

    /** The entry registered with the server (here: the entry as it is). */
    public PersistedInstallationEntry registerFidWithServer(PersistedInstallationEntry entry) throws FirebaseInstallationsException {
        return entry;
    }

    /**
     * This and triggerOnStateReached only record the outcome, where Firebase Installations hands
     * it to its pending state listeners.
     */
    public void triggerOnException(Exception e) {
        this.lastException = e;
    }

    public void triggerOnStateReached(PersistedInstallationEntry entry) {
        this.lastEntry = entry;
    }
}

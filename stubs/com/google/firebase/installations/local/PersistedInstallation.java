package com.google.firebase.installations.local;

// Stands for Firebase Installations' PersistedInstallation (not served): the store of the installation
// entry, read and written by FirebaseInstallations.
public interface PersistedInstallation {
    PersistedInstallationEntry readPersistedInstallationEntryValue();

    void insertOrUpdatePersistedInstallationEntry(PersistedInstallationEntry entry);
}

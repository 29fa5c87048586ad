package com.google.firebase.installations.local;

// Stands for Firebase Installations' PersistedInstallationEntry (not served): the installation id and
// its registration status, the status as the app was compiled to read it (PersistedInstallation's
// RegistrationStatus ordinal plus one: 1 ATTEMPT_MIGRATION, 2 NOT_GENERATED, 3 UNREGISTERED,
// 4 REGISTERED, 5 REGISTER_ERROR).
public final class PersistedInstallationEntry {
    public String firebaseInstallationId;
    public int registrationStatus;
}

package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement class (obfuscated, not served, not identified): DEFAULT_VALUE is
// the shared default that app.settings.listeners.BiometricAuthCallback's kind 4 (a measurement holder)
// starts with.
public final class MeasurementHolderDefaults {
    public static final Object DEFAULT_VALUE = new Object();
}

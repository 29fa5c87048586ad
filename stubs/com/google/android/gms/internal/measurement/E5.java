package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement class (obfuscated, not served): c is the shared default value
// that app.settings.listeners.BiometricAuthCallback's kind 4 (a measurement holder) starts with.
public final class E5 {
    public static final Object c = new Object();
}

package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement class (obfuscated, not served, not identified) that
// app.settings.listeners.BiometricAuthCallback's kind 4 (an R8-merged measurement holder) is built on.
public final class MeasurementHolderSource {
}

package F2;

// Stands for a play-services-measurement class (obfuscated, not served) that
// app.settings.listeners.BiometricAuthCallback's kind 4 (an R8-merged measurement holder) is built on.
public final class T_2 {
}

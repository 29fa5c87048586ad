package q;

// Stands for androidx.biometric's BiometricFragment (obfuscated): the first commit's
// app.telemetry.CompatAdapter imports it for its copy of BiometricPrompt.authenticate, which the real
// BiometricPrompt replaced. Only the type is named.
public abstract class n_2 {
}

package o0;

// Stands for androidx.fragment's FragmentManager (obfuscated): the first commit's
// app.telemetry.CompatAdapter imports it for its copy of BiometricPrompt.authenticate, which the real
// BiometricPrompt replaced. Only the type is named.
public abstract class O_2 {
}

package h5;

// Stands for kotlin-stdlib's Reflection (under an obfuscated package): the first commit's
// app.telemetry.CompatAdapter imports it for its copy of BiometricPrompt.authenticate, which the real
// BiometricPrompt replaced. Only the type is named.
public abstract class Reflection {
}

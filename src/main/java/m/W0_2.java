package m;

// Stands for an R8-merged androidx class (obfuscated; ViewModelProvider and BiometricPrompt.PromptInfo):
// the first commit's app.telemetry.CompatAdapter imports it for its copy of BiometricPrompt.authenticate,
// which the real BiometricPrompt replaced. Only the type is named.
public abstract class W0_2 {
}

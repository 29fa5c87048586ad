package O1;

// Stands for an R8-merged androidx.lifecycle class (obfuscated; its ViewModelProvider key helper): the
// first commit's app.telemetry.CompatAdapter imports it for its copy of BiometricPrompt.authenticate,
// which the real BiometricPrompt replaced. Only the type is named.
public abstract class p_2 {
}

package ids;

// Stands for an unidentified library class (obfuscated) whose R8-merged lambda, app.biometric.DeferredAction
// kind 6, gives a new random UUID string; only its type is named (the lambda's receiver check).
public final class RandomIdGenerator {
}

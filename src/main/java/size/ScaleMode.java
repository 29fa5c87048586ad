// Coil's Scale as app/biometric/DeferredAction (kind 4) reads it: ordinal 0 fills the target, 1 fits
// within it.
package size;

public enum ScaleMode { FILL, FIT }

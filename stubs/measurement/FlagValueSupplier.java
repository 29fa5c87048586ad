package measurement;

// Stands for play-services-measurement's flag-value supplier interface (obfuscated, not served).
public interface FlagValueSupplier {
    Object zza();
}

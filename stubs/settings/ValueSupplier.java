package settings;

// Stands for play-services-measurement's flag-value supplier interface (obfuscated, not served).
public interface ValueSupplier {
    Object getValue();
}

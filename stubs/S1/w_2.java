package S1;

// Stands for play-services-measurement's flag-value supplier interface (obfuscated, not served).
public interface w_2 {
    Object zza();
}

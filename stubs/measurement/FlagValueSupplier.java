package measurement;

// Stands for play-services-measurement's flag-value supplier interface (obfuscated, not served), as
// app.flags.FeatureFlag and mlkit.barcode.MeasurementFlags implement it: getValue the flag's current value.
public interface FlagValueSupplier {
    Object getValue();
}

package measurement;

// Stands for play-services-measurement's consent status (obfuscated, not served; named by the copy in
// app.telemetry.CompatAdapter): only the value the copy names.
public enum ConsentStatus {
    UNINITIALIZED
}

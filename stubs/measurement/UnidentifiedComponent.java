package measurement;

// Stands for a play-services-measurement class (obfuscated, not served, not identified) that the copy in
// app.telemetry.CompatAdapter (kind 14) is made for: only the type is named.
public abstract class UnidentifiedComponent {
}

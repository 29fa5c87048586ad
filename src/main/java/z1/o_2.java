package z1;

// Stands for play-services-base's TelemetryData (obfuscated in the copy in app.telemetry.CompatAdapter): only the
// type is named.
public abstract class o_2 {
}

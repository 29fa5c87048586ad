package V3;

// Stands for Firebase Performance's PerfSession proto (not served; obfuscated in the copy in app.telemetry.CompatAdapter):
// only the type is named.
public abstract class w_2 {
}

package B1;

// Stands for play-services-base's telemetry logging service proxy (obfuscated in the copy in
// app.telemetry.CompatAdapter): only the type is named.
public abstract class a_2 extends L1.a_2 {
}

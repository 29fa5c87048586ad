package B1;

// Stands for play-services-base's telemetry logging client (obfuscated in the copy in app.telemetry.CompatAdapter):
// only the type is named.
public abstract class d_2 extends z1.e_2 {
}

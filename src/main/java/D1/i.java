package D1;

// Stands for play-services-base's module-install client (obfuscated in the copy in app.telemetry.CompatAdapter): only
// the type is named.
public abstract class i extends z1.e_2 {
}

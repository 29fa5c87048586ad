package F1;

// Stands for play-services-basement's Clock (obfuscated in the copy in app.telemetry.CompatAdapter): only the type
// is named.
public abstract class a_2 {
}

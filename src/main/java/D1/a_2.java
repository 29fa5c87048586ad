package D1;

// Stands for play-services-base's ApiFeatureRequest (obfuscated in the copy in app.telemetry.CompatAdapter): only the
// type is named.
public abstract class a_2 {
}

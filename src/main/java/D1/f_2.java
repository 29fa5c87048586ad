package D1;

// Stands for play-services-base's module-install service proxy (obfuscated in the copy in app.telemetry.CompatAdapter):
// only the type is named.
public abstract class f_2 extends L1.a_2 {
}

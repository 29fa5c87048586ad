package z1;

// Stands for play-services-base's GmsClient (obfuscated in the copy in app.telemetry.CompatAdapter): t() is its
// connected service interface. Only named.
public abstract class e_2 {
    public abstract Object t();
}

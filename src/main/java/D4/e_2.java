package D4;

// Stands for a ViewPager2 internal (obfuscated in the copy in app.telemetry.CompatAdapter, kind 10): t the
// ViewPager2 it belongs to. Only named.
public abstract class e_2 {
    public Object t;
}

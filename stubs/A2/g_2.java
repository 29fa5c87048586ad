package A2;

// Stands for Firebase Installations' CrossProcessLock (obfuscated; not served): c() takes the lock for
// a context, G() releases it. Here the lock is held within this process only.
public final class g_2 {
    private static final Object LOCK = new Object();
    private static boolean held;

    public static g_2 c(Object context) {
        synchronized (LOCK) {
            held = true;
        }
        return new g_2();
    }

    public void G() {
        synchronized (LOCK) {
            held = false;
        }
    }
}

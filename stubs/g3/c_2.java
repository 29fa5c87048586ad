package g3;

// Stands for Firebase Crashlytics' FirebaseCrashlytics as R8 left it (firebase-crashlytics is not served):
// the default app's component; a(boolean) sets collection on or off. It keeps the flag and sends nothing.
public final class c_2 {
    public boolean collectionEnabled = true;

    public void a(boolean enabled) {
        this.collectionEnabled = enabled;
    }
}

package E3;

import java.util.ArrayList;
import java.util.List;

// Stands for Firebase Installations' FirebaseInstallations (obfuscated; the library is not served),
// as DispatchRunnable kind 1 (its retry of the installation entry) names it: the app (a), the
// persisted entry store (c), the token check (d), the state listeners (k) and the cached id (j).
// Each keeps what it is given.
public final class d_2 {
    public static final Object m = new Object();

    public com.google.firebase.FirebaseApp a;
    public Store c;
    public Checker d;
    public final List<Object> k = new ArrayList<>();
    public String j;
    public Exception lastException;
    public F3.b_2 lastEntry;

    public interface Store {
        F3.b_2 D();

        void r(F3.b_2 entry);
    }

    public interface Checker {
        boolean a(F3.b_2 entry);
    }

    /** The entry with a fresh token (here: the entry as it is). */
    public F3.b_2 b(F3.b_2 entry) throws f_2 {
        return entry;
    }

    /** The entry registered with the server (here: the entry as it is). */
    public F3.b_2 h(F3.b_2 entry) throws f_2 {
        return entry;
    }

    public void i(Exception e) {
        this.lastException = e;
    }

    public void j(F3.b_2 entry) {
        this.lastEntry = entry;
    }
}

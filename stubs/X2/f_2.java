package X2;

import android.content.Context;

// Stands for Firebase's FirebaseApp (obfuscated; Firebase common is not served) as DispatchRunnable
// names it: its application context (a) and its not-deleted check (a()).
public final class f_2 {
    public Context a;
    public boolean deleted;

    public void a() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}

package X2;

import android.content.Context;

import com.google.firebase.perf.FirebasePerformance;

import java.util.HashMap;
import java.util.Map;

// Stands for Firebase common's FirebaseApp as R8 left it (firebase-common is not served), as
// DispatchRunnable and the settings' privacy switches name it: b() is getInstance(), the default app;
// a its application context; a() its check that it was not deleted; d its component runtime, whose
// a(Class) gives the component registered for a type (Crashlytics, Performance).
public final class f_2 {
    private static f_2 instance;

    public Context a;
    public boolean deleted;
    public final Components d = new Components();

    public static synchronized f_2 b() {
        if (instance == null) {
            instance = new f_2();
            instance.d.components.put(g3.c_2.class, new g3.c_2());
            instance.d.components.put(FirebasePerformance.class, FirebasePerformance.getInstance());
        }
        return instance;
    }

    public void a() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public static final class Components {
        final Map<Class<?>, Object> components = new HashMap<>();

        public Object a(Class<?> type) {
            return components.get(type);
        }
    }
}

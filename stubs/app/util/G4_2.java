package app.util;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.SharedPrefManager;

// Stands for ML Kit's logger of a module (obfuscated; ML Kit's internals can't be had): what it was made
// with; j is the class's shared constant that is read to initialize it.
public final class G4_2 {
    public static final Object j = new Object();
    public final Context context;
    public final SharedPrefManager manager;
    public final E4_2 transport;
    public final String moduleName;

    public G4_2(Context context, SharedPrefManager manager, E4_2 transport, String moduleName) {
        this.context = context;
        this.manager = manager;
        this.transport = transport;
        this.moduleName = moduleName;
    }
}

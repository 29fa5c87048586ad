package mlkit.logging;

import android.content.Context;

// Stands for ML Kit's logging transport of a module (obfuscated; ML Kit's internals can't be had): the
// context and options it was made with.
public final class ModuleLogTransport {
    public final Context context;
    public final ModuleLoggingOptions options;

    public ModuleLogTransport(Context context, ModuleLoggingOptions options) {
        this.context = context;
        this.options = options;
    }
}

package mlkit.logging;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.SharedPrefManager;

// Stands for ML Kit's logger of a module (obfuscated; ML Kit's internals can't be had), another module's
// counterpart of the barcode module's logger mlkit.barcode.BarcodeModuleRegistrar: what it was made with;
// OPTIONAL_MODULES is its map of optional modules, read to initialize the class.
public final class ModuleLogger {
    public static final Object OPTIONAL_MODULES = new Object();
    public final Context context;
    public final SharedPrefManager manager;
    public final ModuleLogTransport transport;
    public final String moduleName;

    public ModuleLogger(Context context, SharedPrefManager manager, ModuleLogTransport transport, String moduleName) {
        this.context = context;
        this.manager = manager;
        this.transport = transport;
        this.moduleName = moduleName;
    }
}

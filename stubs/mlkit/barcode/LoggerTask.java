package mlkit.barcode;

import com.google.android.gms.common.internal.LibraryVersion;

import java.util.concurrent.Callable;

// Stands for ML Kit's R8-merged logger callables (obfuscated; ML Kit's internals can't be had); kind 0
// reads the version of the module a BarcodeModuleRegistrar logs for.
public final class LoggerTask implements Callable<String> {
    public final int kind;
    public final Object target;

    public LoggerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public String call() {
        return LibraryVersion.getInstance().getVersion(((BarcodeModuleRegistrar) this.target).moduleName);
    }
}

/*
 * A Binder that is its own IInterface: asBinder returns this, so one object serves where either
 * type is expected. The kind and the untyped completion source are fixed at construction, and
 * incoming transactions get Binder's default handling.
 */
package playservices;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// Stands for play-services-base's module-install status callbacks, R8-merged (the copy in app.telemetry.CompatAdapter
// makes kind 0): the kind and the completion source it answers. Only named.
public final class ModuleInstallCallback extends Binder implements IInterface {
    public final int kind;
    public final Object completionSource;

    public ModuleInstallCallback(int kind, Object completionSource) {
        this.kind = kind;
        this.completionSource = completionSource;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}

/*
 * Abstract base of tasks run against a ClientConnection. It records an int type at construction
 * and leaves running, failing, finishing, and the feature and availability checks to subclasses,
 * which share toStatus for remote failures.
 */
package app.signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

// Stands for Play-services-base's GoogleApiManager task bases (common.api.internal.zai/zac): their
// RemoteException-to-Status helper is package-private, so the task copies extend this piece. Only the
// members they override or call.
public abstract class TaskBase {
    public final int type;

    public TaskBase(int type) {
        this.type = type;
    }

    public static Status toStatus(RemoteException remoteException) {
        // The status code is always 19. The message joins the exception's simple class name and
        // its localized message, e.g. DeadObjectException: null when no message is set.
        return new Status(19, remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage());
    }

    public abstract void execute(ClientConnection clientConnection) throws DeadObjectException;

    public abstract void failWithException(RuntimeException runtimeException);

    public abstract void failWithStatus(Status status);

    public abstract void finish(ScannerSettings settings, boolean flag);

    public abstract Feature[] getFeatures(ClientConnection clientConnection);

    public abstract boolean isAvailable(ClientConnection clientConnection);
}

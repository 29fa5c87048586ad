package app.signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.StatusException;
import connection.ApiFeature;
import listeners.HeldListener;
import registration.Registration;
import registration.RegistrationCalls;
import tasks.TaskCompleter;

/**
 * Runs in one of two modes. Mode 0 (type 3) registers a listener and its payload is an
 * ApiCallRecord. Mode 1 (type 4) unregisters by key and its payload is an ApiKey. The payload type
 * must match the mode, or the casts fail.
 */
public final class ApiCallTask extends TaskBase {
    public final TaskCompleter completer;
    public int mode;
    public Object payload;

    /**
     * This constructor leaves mode at 0 and payload null.
     */
    public ApiCallTask(int taskType, TaskCompleter taskCompleter) {
        super(taskType);
        this.completer = taskCompleter;
    }

    public ApiCallTask(ApiCallRecord apiCallRecord, TaskCompleter taskCompleter) {
        super(3);
        this.mode = 0;
        this.payload = apiCallRecord;
        this.completer = taskCompleter;
    }

    public ApiCallTask(ApiKey apiKey, TaskCompleter taskCompleter) {
        super(4);
        this.mode = 1;
        this.payload = apiKey;
        this.completer = taskCompleter;
    }

    /**
     * Mode 0 starts the registration call, then stores the record under its listener key so a
     * later unregister can find it. A record with a null key is not stored.
     */
    public final void dispatch(ClientConnection clientConnection) {
        switch (this.mode) {
            case 0:
                Registration callRegistration = ((ApiCallRecord) this.payload).registration;
                ((ListenerCall) ((RegistrationCalls) callRegistration.call).registerCall).invoke(clientConnection.client, this.completer);
                ApiKey apiKey = (ApiKey) ((HeldListener) ((ApiCallRecord) this.payload).registration.holder).key;
                if (apiKey != null) {
                    clientConnection.listeners.put(apiKey, (ApiCallRecord) this.payload);
                    return;
                }
                return;
            default:
                // The record is removed before the unregister call, so a repeated unregister for
                // the same key completes with FALSE.
                ApiCallRecord apiCallRecord = (ApiCallRecord) clientConnection.listeners.remove((ApiKey) this.payload);
                TaskCompleter taskCompleter = this.completer;
                if (apiCallRecord != null) {
                    ((ListenerCall) ((RegistrationCalls) apiCallRecord.listener.content).unregisterCall).invoke(clientConnection.client, taskCompleter);
                    HeldListener heldListener = (HeldListener) apiCallRecord.registration.holder;
                    // The held listener is cleared only after the unregister call has been
                    // started.
                    heldListener.listener = null;
                    heldListener.key = null;
                } else {
                    taskCompleter.complete(Boolean.FALSE);
                }
                return;
        }
    }

    @Override // app.signin.TaskBase
    public final void execute(ClientConnection clientConnection) throws DeadObjectException {
        try {
            // keeps the checked RemoteException catches valid
            if (false) {
                throw (DeadObjectException) null;
            }
            dispatch(clientConnection);
        } catch (DeadObjectException deadObject) {
            failWithStatus(TaskBase.toStatus(deadObject));
            throw deadObject;
        } catch (RemoteException remoteException) {
            failWithStatus(TaskBase.toStatus(remoteException));
        } catch (RuntimeException runtimeException) {
            this.completer.fail(runtimeException);
        }
    }

    @Override // app.signin.TaskBase
    public final void failWithException(RuntimeException runtimeException) {
        this.completer.fail(runtimeException);
    }

    @Override // app.signin.TaskBase
    public final void failWithStatus(Status status) {
        this.completer.fail(new StatusException(status));
    }

    @Override // app.signin.TaskBase
    public final void finish(ScannerSettings settings, boolean flag) {
        switch (this.mode) {
            case 0:
                finishSafely(settings, flag);
                return;
            default:
                finishQuietly(settings, flag);
                return;
        }
    }

    private final void finishSafely(ScannerSettings settings, boolean flag) {
    }

    private final void finishQuietly(ScannerSettings settings, boolean flag) {
    }

    @Override // app.signin.TaskBase
    public final ApiFeature[] getFeatures(ClientConnection clientConnection) {
        switch (this.mode) {
            case 0:
                return (ApiFeature[]) ((ApiCallRecord) this.payload).registration.features;
            default:
                ApiCallRecord apiCallRecord = (ApiCallRecord) clientConnection.listeners.get((ApiKey) this.payload);
                if (apiCallRecord == null) {
                    return null;
                }
                return (ApiFeature[]) apiCallRecord.registration.features;
        }
    }

    @Override // app.signin.TaskBase
    public final boolean isAvailable(ClientConnection clientConnection) {
        switch (this.mode) {
            case 0:
                return ((ApiCallRecord) this.payload).registration.autoResolve;
            default:
                ApiCallRecord apiCallRecord = (ApiCallRecord) clientConnection.listeners.get((ApiKey) this.payload);
                return apiCallRecord != null && apiCallRecord.registration.autoResolve;
        }
    }
}

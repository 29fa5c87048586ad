/*
 * Carries one register or unregister request to a connected API client and settles a
 * TaskCompletionSource with the outcome. execute calls dispatch and turns each kind of failure
 * into an exception on the completer. A register stores its record in the connection's listeners
 * map under its listener key, and an unregister removes it from that map, so the map is the shared
 * state that links the two modes. For unregister requests, getFeatures and isAvailable read the
 * same map, so a key that was never registered or was already removed yields null features and
 * false.
 */
package app.signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import registration.Registration;
import registration.RegistrationCalls;

/**
 * Runs in one of two modes. Mode 0 (type 3) registers a listener and its payload is an
 * ApiCallRecord. Mode 1 (type 4) unregisters by key and its payload is a ListenerKey. The payload type
 * must match the mode, or the casts fail.
 */
public final class ApiCallTask extends TaskBase {
    public final TaskCompletionSource completer;
    public int mode;
    public Object payload;

    public ApiCallTask(int taskType, TaskCompletionSource taskCompleter) {
        super(taskType);
        this.completer = taskCompleter;
    }

    public ApiCallTask(ApiCallRecord apiCallRecord, TaskCompletionSource taskCompleter) {
        super(3);
        this.mode = 0;
        this.payload = apiCallRecord;
        this.completer = taskCompleter;
    }

    public ApiCallTask(ListenerKey listenerKey, TaskCompletionSource taskCompleter) {
        super(4);
        this.mode = 1;
        this.payload = listenerKey;
        this.completer = taskCompleter;
    }

    public final void dispatch(ClientConnection clientConnection) throws RemoteException {
        switch (this.mode) {
            case 0:
                Registration callRegistration = ((ApiCallRecord) this.payload).registration;
                ((RemoteCall) ((RegistrationCalls) callRegistration.call).registerCall).accept(clientConnection.client, this.completer);
                ListenerKey listenerKey = ((ListenerHolder) ((ApiCallRecord) this.payload).registration.holder).getListenerKey();
                // A registration whose holder has no listener key is sent but not tracked, so it
                // can never be found by a later unregister request.
                if (listenerKey != null) {
                    clientConnection.listeners.put(listenerKey, (ApiCallRecord) this.payload);
                    return;
                }
                return;
            default:
                // The record is removed before the unregister call, so a repeated unregister with
                // the same key finds nothing and completes with FALSE.
                ApiCallRecord apiCallRecord = (ApiCallRecord) clientConnection.listeners.remove((ListenerKey) this.payload);
                TaskCompletionSource taskCompleter = this.completer;
                if (apiCallRecord != null) {
                    ((RemoteCall) ((RegistrationCalls) apiCallRecord.listener.content).unregisterCall).accept(clientConnection.client, taskCompleter);
                    ListenerHolder listenerHolder = (ListenerHolder) apiCallRecord.registration.holder;
                    // The holder is cleared once the unregister call has been issued.
                    listenerHolder.clear();
                } else {
                    // No record under this key: the task completes with FALSE and no remote call
                    // is made.
                    taskCompleter.setResult(Boolean.FALSE);
                }
                return;
        }
    }

    @Override // app.signin.TaskBase
    public final void execute(ClientConnection clientConnection) throws DeadObjectException {
        // DeadObjectException is caught before its parent RemoteException. Both fail the task with
        // a status, but only a dead object is rethrown, so the caller learns that the connection
        // is gone.
        try {
            dispatch(clientConnection);
        } catch (DeadObjectException deadObject) {
            failWithStatus(TaskBase.toStatus(deadObject));
            throw deadObject;
        } catch (RemoteException remoteException) {
            failWithStatus(TaskBase.toStatus(remoteException));
        } catch (RuntimeException runtimeException) {
            // Any other runtime failure settles the task directly and is not rethrown.
            this.completer.setException(runtimeException);
        }
    }

    @Override // app.signin.TaskBase
    public final void failWithException(RuntimeException runtimeException) {
        this.completer.setException(runtimeException);
    }

    @Override // app.signin.TaskBase
    public final void failWithStatus(Status status) {
        // Wrapping the status in ApiException lets completion listeners such as ResultReporter
        // read its status code and connection result.
        this.completer.setException(new ApiException(status));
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
    public final Feature[] getFeatures(ClientConnection clientConnection) {
        switch (this.mode) {
            case 0:
                // Register requests read features from their own record; unregister requests must
                // look up theirs in the connection.
                return (Feature[]) ((ApiCallRecord) this.payload).registration.features;
            default:
                ApiCallRecord apiCallRecord = (ApiCallRecord) clientConnection.listeners.get((ListenerKey) this.payload);
                if (apiCallRecord == null) {
                    // Null when the key is not registered on this connection.
                    return null;
                }
                return (Feature[]) apiCallRecord.registration.features;
        }
    }

    @Override // app.signin.TaskBase
    public final boolean isAvailable(ClientConnection clientConnection) {
        switch (this.mode) {
            case 0:
                // The registration's autoResolve flag decides availability; for an unregister
                // request, a missing record gives false.
                return ((ApiCallRecord) this.payload).registration.autoResolve;
            default:
                ApiCallRecord apiCallRecord = (ApiCallRecord) clientConnection.listeners.get((ListenerKey) this.payload);
                return apiCallRecord != null && apiCallRecord.registration.autoResolve;
        }
    }
}

/*
 * A mutable per-connection record. failConnection and onSuspended only store their argument, so
 * each call replaces the previous failure or cause and nothing else reacts.
 */
package app.signin;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import java.util.HashMap;
import java.util.Map;

// Stands for Play-services-base's per-API connection of GoogleApiManager (common.api.internal.zabq), whose
// fields are private: the client, the registered listeners by key, the invocation count, whether sign-in
// is awaited; a failure or suspension is kept as given.
public final class ClientConnection {
    /**
     * Null until assigned from outside.
     */
    public Api.Client client;
    public final Map listeners = new HashMap();
    public int invocationCount;
    public boolean awaitingSignIn;
    public ConnectionResult failure;
    /**
     * Stays -1 until onSuspended stores a cause.
     */
    public int suspendedCause = -1;

    public void failConnection(ConnectionResult result) {
        this.failure = result;
    }

    public void onSuspended(int cause) {
        this.suspendedCause = cause;
    }
}

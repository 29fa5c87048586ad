/*
 * Receives connection events from a sign-in client and passes them on to the sign-in holder and to
 * the client connection it belongs to. It keeps the context, handler, client settings and required
 * scopes from construction, along with the default client factory. Suspension is routed by the
 * connection's awaitingSignIn flag, connection success is handed to the dispatcher, and failures
 * go to the holder unchanged.
 */
package app.signin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.zac;
import com.google.android.gms.signin.zad;
import com.google.android.gms.signin.zae;

import java.util.Set;

public final class SignInCallbacks extends zac implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final Api.AbstractClientBuilder DEFAULT_CLIENT_FACTORY = zad.zac;
    /**
     * The constructor does not set this field; onConnected calls through it, so it must be
     * assigned before the client connects.
     */
    public zae dispatcher;
    public SignInClientHolder callbacks;
    public final Context context;
    public final Handler handler;
    public final ClientSettings clientSettings;
    public final Set scopes;
    public final Api.AbstractClientBuilder clientFactory;

    public SignInCallbacks(Context context, Handler handler, ClientSettings settings) {
        Api.AbstractClientBuilder defaultFactory = DEFAULT_CLIENT_FACTORY;
        this.context = context;
        this.handler = handler;
        this.clientSettings = settings;
        this.scopes = settings.getRequiredScopes();
        this.clientFactory = defaultFactory;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        SignInClientHolder signInClientHolder = this.callbacks;
        // Looks up the connection under the holder's key; if no connection is found, the
        // suspension is ignored.
        ClientConnection clientConnection = (ClientConnection) signInClientHolder.manager.connections.get(signInClientHolder.key);
        if (clientConnection != null) {
            // A suspension that arrives while sign-in is still pending becomes a SIGN_IN_FAILED
            // connection failure; otherwise the cause is forwarded as a normal suspension.
            if (clientConnection.awaitingSignIn) {
                clientConnection.failConnection(new ConnectionResult(ConnectionResult.SIGN_IN_FAILED, null, null));
            } else {
                clientConnection.onSuspended(cause);
            }
        }
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        this.dispatcher.zad(this);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult outcome) {
        // callbacks must be assigned before failures arrive; onConnectionSuspended has the same requirement.
        this.callbacks.deliverResult(outcome);
    }
}

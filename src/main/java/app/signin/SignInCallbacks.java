package app.signin;

import android.content.Context;
import android.os.Handler;

import java.util.Set;

import api.ConnectedListener;
import api.FailedListener;
import builders.ClientBuilder;
import connection.ConnectionOutcome;
import settings.SettingsBundle;
import signinbase.CallbackStub;
import signinbase.SignInClient;
import signindefaults.SignInDefaults;

/**
 * Binder callback object for sign-in. It relays connection events to the SignInClientHolder in
 * callbacks and starts sign-in through dispatcher.
 */
public final class SignInCallbacks extends CallbackStub implements ConnectedListener, FailedListener {
    public static final ClientBuilder DEFAULT_CLIENT_FACTORY = SignInDefaults.CLIENT_BUILDER;
    public SignInClient dispatcher;
    public SignInClientHolder callbacks;
    public final Context context;
    public final Handler handler;
    public final SettingsBundle clientSettings;
    public final Set scopes;
    public final ClientBuilder clientFactory;

    public SignInCallbacks(Context context, Handler handler, SettingsBundle settings) {
        super("com.google.android.gms.signin.internal.ISignInCallbacks", 0);
        ClientBuilder defaultFactory = DEFAULT_CLIENT_FACTORY;
        this.context = context;
        this.handler = handler;
        this.clientSettings = settings;
        // Scopes are read from settings once, at construction.
        this.scopes = (Set) settings.scopes;
        this.clientFactory = defaultFactory;
    }

    @Override
    public final void onSuspended(int cause) {
        SignInClientHolder signInClientHolder = this.callbacks;
        ClientConnection clientConnection = (ClientConnection) signInClientHolder.manager.connections.get(signInClientHolder.key);
        if (clientConnection != null) {
            // While sign-in is still awaited, a suspension fails the connection with code 17
            // instead of suspending it.
            if (clientConnection.awaitingSignIn) {
                clientConnection.failConnection(new ConnectionOutcome(17, null, null));
            } else {
                clientConnection.onSuspended(cause);
            }
        }
    }

    @Override
    public final void onConnected() {
        // dispatcher must be assigned before this callback fires, or this throws
        // NullPointerException.
        this.dispatcher.signIn(this);
    }

    @Override
    public final void onConnectionFailed(ConnectionOutcome outcome) {
        // callbacks must be assigned before failures arrive; onSuspended has the same requirement.
        this.callbacks.deliverResult(outcome);
    }
}

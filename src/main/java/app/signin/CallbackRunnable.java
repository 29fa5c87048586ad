/*
 * A runnable whose action depends on a kind fixed by the constructor used. Kind 0, set by the
 * SignInCallbacks constructor, delivers a SIGN_IN_REQUIRED connection result to that object's
 * callbacks holder when run.
 */
package app.signin;

import app.json.stream.StreamListener;

import com.google.android.gms.common.ConnectionResult;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackRunnable(SignInCallbacks signInCallbacks) {
        this.kind = 0;
        this.target = signInCallbacks;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SignInClientHolder signInClientHolder = ((SignInCallbacks) this.target).callbacks;
                // The result carries no pending intent and no message.
                signInClientHolder.deliverResult(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, null, null));
                return;
            default:
                throw null;
        }
    }

    public CallbackRunnable(ClientFactory clientFactory, StreamListener streamListener) {
        this.kind = 1;
        this.target = streamListener;
    }
}

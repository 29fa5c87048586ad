package app.signin;

import connection.ConnectionOutcome;

// Stands for Play-services-base's sign-in result receiver of a connection (common.api.internal.zabu,
// package-private): its manager and API key, and the last result delivered (kept as given).
public final class SignInClientHolder {
    public ApiClientManager manager;
    public ClientKey key;
    public ConnectionOutcome result;

    public void deliverResult(ConnectionOutcome result) {
        this.result = result;
    }
}

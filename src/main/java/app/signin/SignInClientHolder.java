/*
 * A mutable holder whose deliverResult only overwrites result, so a second delivery replaces the
 * first. manager and key stay null until assigned from outside.
 */
package app.signin;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ApiKey;

// Stands for Play-services-base's sign-in result receiver of a connection (common.api.internal.zabu,
// package-private): its manager and API key, and the last result delivered (kept as given).
public final class SignInClientHolder {
    public ApiClientManager manager;
    public ApiKey key;
    public ConnectionResult result;

    public void deliverResult(ConnectionResult result) {
        this.result = result;
    }
}

/*
 * Pairs a listener registration with the unregister method used later to remove it; onFinish is
 * always the shared no-op runnable.
 */
package app.signin;

import holders.UnregisterListenerMethod;
import registration.Registration;

public final class ApiCallRecord {
    public final Registration registration;
    public final UnregisterListenerMethod listener;
    public final Runnable onFinish;

    public ApiCallRecord(Registration callRegistration, UnregisterListenerMethod listener) {
        NoOpRunnable noOp = NoOpRunnable.INSTANCE;
        this.registration = callRegistration;
        this.listener = listener;
        this.onFinish = noOp;
    }
}

package app.signin;

// Stands for an unidentified library type of a lost R8-merged runnable (CallbackRunnable kind 1), which
// ignores it; nothing of it is called.
public final class ClientFactory {
}

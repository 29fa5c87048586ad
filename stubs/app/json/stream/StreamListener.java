package app.json.stream;

// Stands for an unidentified library type that a lost R8-merged runnable keeps (app.signin.CallbackRunnable
// kind 1, whose run throws); nothing of it is called.
public final class StreamListener {
}

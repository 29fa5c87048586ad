package app.signin;

// Stands for Play-services-base's ListenerHolder.ListenerKey as app/signin's library copies name it: only the
// type is named.
public final class ApiKey {
}

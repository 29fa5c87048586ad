package listeners;

// Stands for Play-services-base's ListenerHolder as app/signin's library copies name it: its listener and key.
public final class HeldListener {
    public Object listener;
    public Object key;
}

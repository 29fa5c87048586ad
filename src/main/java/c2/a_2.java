package c2;

// Stands for play-services-base's RemoteCall (obfuscated in the copy in app.telemetry.CompatAdapter): u(client,
// completionSource) makes the call on the connected client.
public interface a_2 {
    void u(Object client, Object completionSource);
}

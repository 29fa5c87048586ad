package connection;

// Stands for Play-services-base's ConnectionResult as app/signin's library copies name it: the values it is
// given.
public final class ConnectionOutcome {
    public final int code;
    public final Object resolution;
    public final String message;

    public ConnectionOutcome(int code, Object resolution, String message) {
        this.code = code;
        this.resolution = resolution;
        this.message = message;
    }
}

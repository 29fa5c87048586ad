package measurement;

import java.io.IOException;
import java.util.Map;

// Stands for play-services-measurement's network answer handler (obfuscated, not served; named by the
// copy in app.telemetry.CompatAdapter): handleResponse(url, status, error, body, headers). Only named.
public abstract class NetworkResponseHandler {
    public abstract void handleResponse(String url, int status, IOException error, byte[] body, Map headers);
}

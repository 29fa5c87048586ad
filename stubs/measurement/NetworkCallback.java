package measurement;

import java.io.IOException;
import java.util.Map;

// Stands for play-services-measurement's network callback (obfuscated, not served; implemented by the copy in
// app.telemetry.CompatAdapter): onResponse(url, status, error, body, headers) the answer.
public interface NetworkCallback {
    void onResponse(String url, int status, IOException error, byte[] body, Map headers);
}

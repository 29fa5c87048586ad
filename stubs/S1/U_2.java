package S1;

import java.io.IOException;
import java.util.Map;

// Stands for play-services-measurement's network callback (obfuscated, not served; named by the copy in
// app.telemetry.CompatAdapter): j(url, status, error, body, headers) the answer.
public interface U_2 {
    void j(String url, int status, IOException error, byte[] body, Map headers);
}

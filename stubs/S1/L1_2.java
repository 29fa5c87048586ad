package S1;

import java.io.IOException;
import java.util.Map;

// Stands for play-services-measurement's network answer handler (obfuscated, not served; named by the
// copy in app.telemetry.CompatAdapter). Only named.
public abstract class L1_2 {
    public abstract void y(String url, int status, IOException error, byte[] body, Map headers);
}

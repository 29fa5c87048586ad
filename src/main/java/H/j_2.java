package H;

import java.util.ArrayList;

// Stands for androidx.core's FrameMetricsAggregator.FrameMetricsApi24Impl (obfuscated in the copy in
// app.telemetry.CompatAdapter): s the tracked activities (weak references), t its frame-metrics listener.
public final class j_2 {
    public final ArrayList s = new ArrayList();
    public i t;
}

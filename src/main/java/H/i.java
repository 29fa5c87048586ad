package H;

import android.view.Window;

// Stands for the frame-metrics listener of androidx.core's FrameMetricsAggregator (obfuscated in the copy
// in app.telemetry.CompatAdapter): only the type is named.
public abstract class i implements Window.OnFrameMetricsAvailableListener {
}

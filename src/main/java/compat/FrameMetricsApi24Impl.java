/*
 * A plain holder with no behaviour. The raw-typed activity list starts empty, and the listener
 * stays null until whoever fills the holder sets it.
 */
package compat;

import android.view.Window;

import java.util.ArrayList;

// Stands for androidx.core's FrameMetricsAggregator.FrameMetricsApi24Impl (package-private) as the copy in
// app.telemetry.CompatAdapter reads it: activities the tracked activities (weak references), listener its
// frame-metrics listener.
public final class FrameMetricsApi24Impl {
    public final ArrayList activities = new ArrayList();
    public Window.OnFrameMetricsAvailableListener listener;
}

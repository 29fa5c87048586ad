// Stand-in for CameraX's androidx.camera.core.CameraControl: torch, zoom and focus metering requests.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * CameraX's CameraControl also declares setLinearZoom and cancelFocusAndMetering; they are not
 * declared here.
 */
public interface CameraControl {
    ListenableFuture<Void> enableTorch(boolean torch);

    ListenableFuture<Void> setZoomRatio(float ratio);

    ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action);
}

// Stand-in for CameraX's androidx.camera.core.CameraInfo: the bound camera's zoom state and flash unit.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    LiveData<ZoomState> getZoomState();

    boolean hasFlashUnit();
}

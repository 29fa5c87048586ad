// Part of the CameraX stand-in: the camera that ProcessCameraProvider binds. It has no sensor: while
// its lifecycle is started it shows the frames of the CameraFeed on the bound Preview and hands them
// one at a time to the bound ImageAnalysis. Torch, zoom (a 1x..8x range) and focus requests are kept
// as the camera's state; they don't change the frames.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class FeedCamera implements Camera, CameraInfo, CameraControl {
    static final float MIN_ZOOM = 1f;
    static final float MAX_ZOOM = 8f;

    private static final List<FeedCamera> cameras = new CopyOnWriteArrayList<>();

    private final int lensFacing;
    private final List<UseCase> useCases = new ArrayList<>();
    private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(new Zoom(MIN_ZOOM));
    private volatile boolean active;
    private volatile boolean torchOn;
    private volatile MeteringPoint lastMeteringPoint;
    private boolean frameInFlight;
    private Bitmap shownFrame;

    public FeedCamera(int lensFacing) {
        this.lensFacing = lensFacing;
        cameras.add(this);
    }

    public int getLensFacing() {
        return lensFacing;
    }

    /** Binds use cases to this camera. */
    public synchronized void bind(UseCase... added) {
        for (UseCase useCase : added) {
            if (!useCases.contains(useCase)) {
                useCases.add(useCase);
                useCase.onBind(this);
            }
        }
    }

    /** Unbinds every use case; the torch goes off. */
    public void unbindAll() {
        synchronized (this) {
            for (UseCase useCase : useCases) {
                useCase.onUnbind();
            }
            useCases.clear();
            active = false;
            torchOn = false;
        }
    }

    /** Started (frames flow) or stopped, as the lifecycle it is bound to. */
    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            pump();
        }
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    public MeteringPoint getLastMeteringPoint() {
        return lastMeteringPoint;
    }

    static void pumpAll() {
        for (FeedCamera camera : cameras) {
            camera.pump();
        }
    }

    void pump() {
        ImageAnalysis analysis = null;
        Preview preview = null;
        Bitmap frame;
        synchronized (this) {
            if (!active || frameInFlight) {
                return;
            }
            for (UseCase useCase : useCases) {
                if (useCase instanceof ImageAnalysis && ((ImageAnalysis) useCase).analyzer != null) {
                    analysis = (ImageAnalysis) useCase;
                } else if (useCase instanceof Preview) {
                    preview = (Preview) useCase;
                }
            }
            if (analysis == null) {
                return;
            }
            frame = CameraFeed.take();
            if (frame == null) {
                return;
            }
            frameInFlight = true;
            shownFrame = frame;
        }
        if (preview != null) {
            preview.show(frame);
        }
        FeedFrame proxy = new FeedFrame(frame, CameraFeed.rotationDegrees(), this::onFrameClosed);
        ImageAnalysis.Analyzer analyzer = analysis.analyzer;
        Executor executor = analysis.executor;
        try {
            executor.execute(() -> analyzer.analyze(proxy));
        } catch (RejectedExecutionException e) {
            proxy.close();
        }
    }

    private void onFrameClosed() {
        synchronized (this) {
            frameInFlight = false;
        }
        CameraFeed.done();
        pump();
    }

    synchronized Bitmap captureFrame() {
        if (shownFrame == null) {
            Bitmap next = CameraFeed.take();
            if (next != null) {
                CameraFeed.done();
                shownFrame = next;
            }
        }
        return shownFrame;
    }

    // Camera

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public CameraInfo getCameraInfo() {
        return this;
    }

    // CameraInfo

    @Override
    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }

    @Override
    public boolean hasFlashUnit() {
        // Fixed by lens here: the back camera always reports a flash unit and the front never
        // does, where CameraX asks the device's camera characteristics.
        return lensFacing == CameraSelector.LENS_FACING_BACK;
    }

    // CameraControl

    @Override
    public ListenableFuture<Void> enableTorch(boolean torch) {
        // The future completes at once, whereas CameraX's completes only after the torch has
        // changed and fails when the camera is not active, which is never checked here.
        if (!hasFlashUnit()) {
            return Futures.immediateFailedFuture(new IllegalStateException("No flash unit"));
        }
        torchOn = torch;
        return Futures.immediateFuture(null);
    }

    @Override
    public ListenableFuture<Void> setZoomRatio(float ratio) {
        // The range check and its message match CameraX, but an inactive camera is not refused
        // here, and the new zoom state is set before the future completes at once.
        if (ratio < MIN_ZOOM || ratio > MAX_ZOOM) {
            return Futures.immediateFailedFuture(new IllegalArgumentException(
                    "Requested zoomRatio " + ratio + " is not within valid range [" + MIN_ZOOM + " , " + MAX_ZOOM + "]"));
        }
        Zoom zoom = new Zoom(ratio);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            zoomState.setValue(zoom);
        } else {
            zoomState.postValue(zoom);
        }
        return Futures.immediateFuture(null);
    }

    @Override
    public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
        // Only the point is kept: the flags and the auto-cancel time are ignored, and the result
        // always reports focus success at once, whereas CameraX completes it after focusing or
        // fails when the camera is inactive.
        lastMeteringPoint = action.getPoint();
        return Futures.immediateFuture(new FocusMeteringResult(true));
    }

    static final class Zoom implements ZoomState {
        private final float ratio;

        Zoom(float ratio) {
            this.ratio = ratio;
        }

        @Override
        public float getZoomRatio() {
            return ratio;
        }

        @Override
        public float getMaxZoomRatio() {
            return MAX_ZOOM;
        }

        @Override
        public float getMinZoomRatio() {
            return MIN_ZOOM;
        }
    }
}

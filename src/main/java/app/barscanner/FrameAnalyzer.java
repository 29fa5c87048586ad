/*
 * Hands each camera frame to whatever analysisCallback the CameraManager holds at that moment, so
 * the callback can be set or cleared between frames.
 */
package app.barscanner;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import kotlin.jvm.functions.Function1;

import app.camera.CameraManager;

/**
 * The analyzer lambda CameraManager sets on its ImageAnalysis (kind 4): each frame goes to the
 * manager's analysisCallback, which closes it; with no callback set the frame is closed here so the
 * camera can deliver the next.
 */
public final class FrameAnalyzer implements ImageAnalysis.Analyzer {
    public final int kind;
    public final CameraManager cameraManager;

    public FrameAnalyzer(int kind, CameraManager cameraManager) {
        this.kind = kind;
        this.cameraManager = cameraManager;
    }

    @Override
    public void analyze(ImageProxy image) {
        Function1 callback = cameraManager.analysisCallback;
        if (callback != null) {
            // With a callback set, this class never closes the frame; releasing it is then the
            // callback's job.
            callback.invoke(image);
        } else {
            image.close();
        }
    }
}

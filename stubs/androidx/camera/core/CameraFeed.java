// Part of the CameraX stand-in (no CameraX class of this name): the images that a run puts in front
// of the camera. The bound camera shows them one after another on the preview and hands each to
// the analyzer once, the next one only after the analyzer has closed the previous frame.
package androidx.camera.core;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

public final class CameraFeed {
    private static final ArrayDeque<Bitmap> queued = new ArrayDeque<>();
    private static int inFlight;
    private static int rotationDegrees;

    private CameraFeed() {
    }

    /** Queues frames for the camera; a bound, started camera delivers them at once. */
    public static void supply(Bitmap... frames) {
        synchronized (CameraFeed.class) {
            for (Bitmap frame : frames) {
                queued.add(frame);
            }
        }
        FeedCamera.pumpAll();
    }

    /** The sensor rotation reported with each frame (0, 90, 180 or 270). */
    public static synchronized void setRotationDegrees(int degrees) {
        rotationDegrees = degrees;
    }

    static synchronized int rotationDegrees() {
        return rotationDegrees;
    }

    /** Frames still queued plus frames handed to an analyzer and not closed yet. */
    public static synchronized int pending() {
        return queued.size() + inFlight;
    }

    /** Drops every queued frame. */
    public static synchronized void clear() {
        queued.clear();
    }

    static synchronized Bitmap take() {
        Bitmap frame = queued.poll();
        if (frame != null) {
            inFlight++;
        }
        return frame;
    }

    static synchronized void done() {
        if (inFlight > 0) {
            inFlight--;
        }
    }
}

/*
 * Keeps the rotation state that OrientationListener compares against and updates, plus the
 * main-thread handler it posts delayed changes on.
 */
package app.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function1;

/**
 * Holds device rotation state and the listener that tracks orientation changes.
 */
public final class RotationTracker {

    public long lastChangeTime;
    public boolean isLandscape;
    public int rotation;

    public final Handler handler;
    public final OrientationListener orientationListener;

    public final Function1 onRotationChanged;

    public RotationTracker(Context context, Function1 onRotationChanged) {
        this.onRotationChanged = onRotationChanged;
        // -1 matches none of the listener's 0, 90, 180 or 270, so the first reading always passes
        // the rotation-differs check.
        this.rotation = -1;
        this.handler = new Handler(Looper.getMainLooper());
        this.orientationListener = new OrientationListener(context, this);
    }
}

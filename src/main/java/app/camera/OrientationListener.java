package app.camera;

import android.content.Context;
import android.view.OrientationEventListener;

import app.barscanner.DispatchRunnable;

/**
 * OrientationEventListener that maps the device orientation to coarse rotation degrees.
 * <p>
 * A change is posted with a delay only when the landscape state and the rotation
 * differ from the RotationTracker's state and the cooldown has passed.
 * </p>
 */
public final class OrientationListener extends android.view.OrientationEventListener {

    public final RotationTracker state;

    public OrientationListener(Context context, RotationTracker state) {
        super(context);
        this.state = state;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }

        // Convert accelerometer angle to discrete rotation degrees.
        int rotation;
        // Each 90-degree band maps the clockwise device angle to the opposite display rotation,
        // e.g. 100 gives 270 and 250 gives 90.
        if (orientation >= 315 || orientation < 45) {
            rotation = 0;
        } else if (orientation >= 45 && orientation < 135) {
            rotation = 270;
        } else if (orientation >= 135 && orientation < 225) {
            rotation = 180;
        } else if (orientation >= 225 && orientation < 315) {
            rotation = 90;
        } else {
            return;
        }

        boolean landscape = rotation == 90 || rotation == 270;
        long now = System.currentTimeMillis();
        long timeSinceLastChange = now - state.lastChangeTime;

        // All three must hold: the landscape state flips, the rotation differs, and more than 3000
        // ms have passed since the tracker's last change time.
        if (landscape != state.isLandscape && rotation != state.rotation && timeSinceLastChange > 3000) {
            // Rotation is recorded right away, before the delayed post, so repeat readings in the
            // same band within the 200 ms delay are ignored.
            state.rotation = rotation;

            state.handler.postDelayed(new DispatchRunnable(2, state, landscape), 200L);
        }
    }
}

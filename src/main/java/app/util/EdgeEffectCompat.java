/*
 * Version-gated EdgeEffect calls: API 31 and above use the platform's distance-aware methods,
 * while older levels call onPull and report the requested delta, or zero for the distance.
 */
package app.util;

import android.os.Build;
import android.widget.EdgeEffect;

public abstract class EdgeEffectCompat {
    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        }
        // Older levels give no consumed-distance value, so the whole delta is reported as
        // consumed.
        edgeEffect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        return Build.VERSION.SDK_INT >= 31 ? edgeEffect.getDistance() : 0.0f;
    }
}

package com.google.android.material.behavior;

import android.view.View;

// Stands for Material Components' SwipeDismissBehavior (the real AAR's resources can't be read by this
// build's aapt) as the copy in app.telemetry.CompatAdapter reads it: canSwipeDismissView(view) whether the
// view can be swiped, swipeDirection one of the SWIPE_DIRECTION_* constants, listener the dismiss listener
// (package-private fields, opened here). Only named.
public abstract class SwipeDismissBehavior {
    public static final int SWIPE_DIRECTION_START_TO_END = 0;
    public static final int SWIPE_DIRECTION_END_TO_START = 1;
    public static final int SWIPE_DIRECTION_ANY = 2;

    public int swipeDirection;
    public OnDismissListener listener;

    /**
     * Abstract here; Material Components' default returns true for any view.
     */
    public abstract boolean canSwipeDismissView(View view);

    public interface OnDismissListener {
        void onDismiss(View view);
    }
}

package com.google.android.material.behavior;

import android.view.View;

// Stands for Material Components' SwipeDismissBehavior (the real AAR's resources can't be read by this
// build's aapt) as the copy in app.telemetry.CompatAdapter reads it (obfuscated): r(view) whether the view can be
// swiped, e the swipe direction, b the dismiss listener. Only named.
public abstract class SwipeDismissBehavior {
    public int e;
    public OnDismissListener b;

    public abstract boolean r(View view);

    public interface OnDismissListener {
        void e(View view);
    }
}

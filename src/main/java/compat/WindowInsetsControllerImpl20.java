/*
 * Holds only the view it was made for; the view is fixed at construction, and the class has no
 * behaviour.
 */
package compat;

import android.view.View;

// Stands for androidx.core's WindowInsetsControllerCompat.Impl20 (package-private) as the copy in
// app.telemetry.CompatAdapter makes it: the view it was made for. Only named.
public final class WindowInsetsControllerImpl20 {
    public final View view;

    public WindowInsetsControllerImpl20(View view) {
        this.view = view;
    }
}

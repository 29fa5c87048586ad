/*
 * Holds a view and its platform WindowInsetsController in two public, mutable fields, with no
 * behaviour of its own.
 */
package compat;

import android.view.View;
import android.view.WindowInsetsController;

// Stands for androidx.core's WindowInsetsControllerCompat.Impl30 (package-private) as the copy in
// app.telemetry.CompatAdapter makes it: view the view it was made for, insetsController the platform controller.
// Only named.
public final class WindowInsetsControllerImpl30 {
    public View view;
    public WindowInsetsController insetsController;

    public WindowInsetsControllerImpl30(View view) {
    }
}

package U;

import android.view.View;
import android.view.WindowInsetsController;

// Stands for androidx.core's WindowInsetsControllerCompat.Impl30 (obfuscated in the copy in
// app.telemetry.CompatAdapter): b the view it was made for, c the platform controller. Only named.
public final class v_2 {
    public View b;
    public WindowInsetsController c;

    public v_2(View view) {
    }
}

package U;

import android.view.View;

// Stands for androidx.core's WindowInsetsControllerCompat.Impl20 (obfuscated in the copy in
// app.telemetry.CompatAdapter): the view it was made for. Only named.
public final class u_2 {
    public final View a;

    public u_2(View view) {
        this.a = view;
    }
}

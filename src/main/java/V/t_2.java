package V;

import android.view.View;

// Stands for androidx.core's AccessibilityViewCommand (obfuscated in the copy in app.telemetry.CompatAdapter): e(view)
// performs the command on the view.
public interface t_2 {
    boolean e(View view);
}

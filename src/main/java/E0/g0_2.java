package E0;

import android.graphics.Rect;
import android.view.ViewGroup;

// Stands for RecyclerView's LayoutParams as the copy in app.telemetry.CompatAdapter reads it (obfuscated): b the
// item decorations' insets.
public class g0_2 extends ViewGroup.MarginLayoutParams {
    public final Rect b = new Rect();

    public g0_2(int width, int height) {
        super(width, height);
    }
}

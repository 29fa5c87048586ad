package E0;

import android.view.View;

// Stands for RecyclerView's ViewBoundsCheck.Callback under the name the copy in app.telemetry.CompatAdapter gives
// it: the child at an index, the parent's start and end, a child's start and end. Only named.
public interface F0_2 {
    View o(int index);

    int h();

    int q();

    int s(View view);

    int l(View view);
}

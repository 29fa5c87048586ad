/*
 * Reports positions along one axis, the start and end of the parent and of any child, plus the
 * child at an index, for a bounds check.
 */
package widgets;

import android.view.View;

// Stands for RecyclerView's ViewBoundsCheck.Callback (package-private), which the copy in app.telemetry.CompatAdapter
// implements: the child at an index, the parent's start and end, a child's start and end.
public interface ViewBoundsCheckCallback {
    View getChildAt(int index);

    int getParentEnd();

    int getParentStart();

    int getChildEnd(View view);

    int getChildStart(View view);
}

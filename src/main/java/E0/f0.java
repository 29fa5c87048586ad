package E0;

import android.view.View;

// Stands for RecyclerView's LayoutManager as the copy in app.telemetry.CompatAdapter reads it (obfuscated): o its
// height, D() its bottom padding, G() its top padding, u(index) the child at index. Only named.
public abstract class f0 {
    public int o;

    public abstract int D();

    public abstract int G();

    public abstract View u(int index);
}

// Stand-in for androidx.databinding:viewbinding (served only from Google's repository, not Maven
// Central): the interface every view binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

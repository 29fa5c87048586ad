/*
 * Two shared instances act as functions over views. NEXT gives a view's parent, or null when that
 * parent isn't a View. TRANSFORM gives the NavController kept in the view's tag, either directly
 * or through a WeakReference. Stepping upward with NEXT and applying TRANSFORM at each view finds
 * the nearest controller in the tree.
 */
package navigation;

import android.view.View;
import android.view.ViewParent;

import androidx.navigation.NavController;
import androidx.navigation.R;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

// Stands for androidx.navigation's private lambdas of Navigation.findViewNavController: NEXT steps from a
// view to its parent view, TRANSFORM reads the NavController a view keeps under its nav_controller_view_tag
// (held directly or through a WeakReference).
public final class ViewTagProvider implements Function1 {
    public static final ViewTagProvider NEXT = new ViewTagProvider(0);
    public static final ViewTagProvider TRANSFORM = new ViewTagProvider(1);

    private final int kind;

    private ViewTagProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        View view = (View) item;
        if (this.kind == 0) {
            ViewParent parent = view.getParent();
            // The top of the hierarchy has a non-View parent (the window's root), so the upward
            // walk ends there with null.
            return parent instanceof View ? (View) parent : null;
        }
        Object tag = view.getTag(R.id.nav_controller_view_tag);
        if (tag instanceof WeakReference) {
            // A WeakReference that has been cleared yields null, the same as a view with no tag.
            return (NavController) ((WeakReference) tag).get();
        }
        // A tag that is neither null, a WeakReference nor a NavController makes this cast throw
        // ClassCastException.
        return (NavController) tag;
    }
}

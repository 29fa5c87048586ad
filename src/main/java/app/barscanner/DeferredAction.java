/*
 * Handles back presses by acting on a target whose type depends on kind. The kind and target must
 * agree, or the cast in handleOnBackPressed fails. The kind-based constructor creates the callback
 * disabled, while the Function0 constructor enables it at once.
 */
package app.barscanner;

import androidx.activity.OnBackPressedCallback;

import androidx.fragment.app.FragmentManager;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Back-press callbacks, chosen by kind: 0 runs the given function (MainFragment's double-back
 * logout); 1 is the fragment manager's own and any other kind the navigation controller's.
 */
public final class DeferredAction extends OnBackPressedCallback {
    public int kind;
    public Object target;

    public DeferredAction(int kind, Object target) {
        // Created disabled, so it must be enabled before the back-press dispatcher will call it.
        this(false);
        this.kind = kind;
        this.target = target;
    }

    public DeferredAction(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return;
            case 1: {
                FragmentManager manager = (FragmentManager) this.target;
                // Pending transactions run first so that the pop acts on the latest stack.
                manager.executePendingTransactions();
                manager.popBackStack();
                return;
            }
            default: {
                NavController controller = (NavController) this.target;
                // A current destination must exist, or checkNotNull throws.
                NavDestination destination = controller.getCurrentDestination();
                Intrinsics.checkNotNull(destination);
                // Inclusive true removes the current destination itself, and saveState false
                // discards its saved state.
                controller.popBackStack(destination.getId(), true, false);
                return;
            }
        }
    }

    public DeferredAction(Function0 action) {
        // Enabled from the start, unlike the kind-based constructor.
        this(true);
        this.kind = 0;
        this.target = action;
    }
}

package app.barscanner;

import java.util.concurrent.CopyOnWriteArrayList;

import app.base.FragmentStackManager;

import app.navigation.Destination;
import app.navigation.NavigationController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredAction {
    public Function0 onEnabledChanged;
    public int kind;
    public Object target;
    public boolean enabled;
    public final CopyOnWriteArrayList listeners;

    /**
     * Starts disabled; the Function0 constructor below starts enabled with kind 0.
     */
    public DeferredAction(int i2, Object obj) {
        this(false);
        this.kind = i2;
        this.target = obj;
    }

    public DeferredAction(boolean z) {
        this.enabled = z;
        this.listeners = new CopyOnWriteArrayList<>();
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return;
            case 1: {
                FragmentStackManager manager = (FragmentStackManager) this.target;
                // Pending actions run first, so the back state checked next includes them.
                manager.executePendingActions(true);
                if (manager.backCallback.enabled) {
                    manager.popBackStack();
                } else {
                    // When no back callback is enabled, the press goes on to the dispatcher.
                    manager.dispatcher.onBackPressed();
                }
                return;
            }
            default: {
                NavigationController controller = (NavigationController) this.target;
                // An empty back stack does nothing. Otherwise a current destination must exist, or
                // checkNotNull throws.
                if (!controller.backStack.isEmpty()) {
                    Destination destination = controller.currentDestination();
                    Intrinsics.checkNotNull(destination);
                    if (controller.popBackStack(destination.id, true, false)) {
                        // Listeners hear of it only when the pop reports a change.
                        controller.notifyBackStackChanged();
                    }
                }
                return;
            }
        }
    }

    public DeferredAction(Function0 action) {
        this(true);
        this.kind = 0;
        this.target = action;
    }
}

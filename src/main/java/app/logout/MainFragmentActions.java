package app.logout;

import O1.w2_2;

import U4.l_2;

import com.taltavex.app.R;
import com.taltavex.app.fragments.main.MainFragment;

import h5.j_2;

import v0.C_2;

/**
 * A no-argument callback whose action is fixed by kind at construction. Kinds 1–3 open the
 * scanner, 0 is the double-tap logout, and every other kind logs out at once.
 */
public final class MainFragmentActions implements g5.a_2 {
    public final int kind;
    public final MainFragment fragment;

    public MainFragmentActions(final MainFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // A second tap within two seconds logs out; otherwise a hint is shown.
                long currentTimeMillis = System.currentTimeMillis();
                // The timestamp changes only when the hint is shown. Taps at 0 and 1500 ms log
                // out. Taps at 0 and 2500 ms show the hint again and restart the window.
                if (currentTimeMillis - this.fragment.timestamp < 2000L) {
                    this.fragment.logout();
                } else {
                    this.fragment.timestamp = currentTimeMillis;
                    String message = this.fragment.o(R.string.press_twice_to_logout);
                    j_2.d(message, "getString(...)");
                    t2.j_2.f(this.fragment.R().findViewById(android.R.id.content), message, 0).h();
                }
                return l_2.a;
            }
            case 1: {
                C_2 navController = w2_2.b(this.fragment);
                // Kinds 1, 2 and 3 send "S-SCAN", "P-SCAN" and "I-SCAN".
                // MainFragmentPermissionHandler stores these same kinds as fragment.job.
                MainToScannerAction action = new MainToScannerAction("S-SCAN");
                navController.n(action);
                return l_2.a;
            }
            case 2: {
                C_2 navController = w2_2.b(this.fragment);
                MainToScannerAction action = new MainToScannerAction("P-SCAN");
                navController.n(action);
                return l_2.a;
            }
            case 3: {
                C_2 navController = w2_2.b(this.fragment);
                MainToScannerAction action = new MainToScannerAction("I-SCAN");
                navController.n(action);
                return l_2.a;
            }
            default:
                this.fragment.logout();
                return l_2.a;
        }
    }
}

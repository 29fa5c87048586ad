/*
 * A Function0 callback whose behaviour is fixed by the kind given at construction. Kind 0 guards
 * logout behind a second tap using the fragment's shared timestamp field. Kinds 1 to 3 navigate to
 * the scanner with S-, P- and I-scan types through MainToScannerAction. Any other kind logs out at
 * once. MainFragmentPermissionHandler stores these as the fragment's job before requesting the
 * camera, and MainFragmentClickListener uses kind 4 as the logout dialog's confirm action.
 */
package app.logout;

import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;

import com.taltavex.app.R;
import com.taltavex.app.fragments.main.MainFragment;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


public final class MainFragmentActions implements Function0 {
    /**
     * This value is never checked, so any value outside 0 to 3, including a negative one, reaches
     * the default branch and logs out.
     */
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
                // For example, with timestamp at 10000, a tap at 11500 gives 1500 and logs out,
                // while a tap at 12500 gives 2500 and shows the hint again.
                if (currentTimeMillis - this.fragment.timestamp < 2000L) {
                    this.fragment.logout();
                } else {
                    // Storing this tap's time is what makes the next tap within two seconds count
                    // as the second one.
                    this.fragment.timestamp = currentTimeMillis;
                    String message = this.fragment.getString(R.string.press_twice_to_logout);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    Snackbar.make(this.fragment.requireActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                NavController navController = NavHostFragment.findNavController(this.fragment);
                // The scan type string reaches the scanner as the "scanType" argument.
                MainToScannerAction action = new MainToScannerAction("S-SCAN");
                navController.navigate(action);
                return Unit.INSTANCE;
            }
            case 2: {
                NavController navController = NavHostFragment.findNavController(this.fragment);
                MainToScannerAction action = new MainToScannerAction("P-SCAN");
                navController.navigate(action);
                return Unit.INSTANCE;
            }
            case 3: {
                NavController navController = NavHostFragment.findNavController(this.fragment);
                MainToScannerAction action = new MainToScannerAction("I-SCAN");
                navController.navigate(action);
                return Unit.INSTANCE;
            }
            // Kind 4, the logout dialog's confirm action, lands here, so confirming logs out
            // without the two-tap guard.
            default:
                this.fragment.logout();
                return Unit.INSTANCE;
        }
    }
}

/*
 * Implements a Kotlin no-argument callback that either resets the scanner screen or sends the user
 * to login, with kind choosing which. Kind 0 clears the scanner and photo state in the fragment's
 * view model, sets the upload state to NONE and navigates up. Any other kind navigates to the
 * login screen.
 */
package app.upload;

import androidx.navigation.fragment.NavHostFragment;

import com.taltavex.app.R;
import com.taltavex.app.fragments.iScanner.IScannerFragment;
import com.taltavex.app.fragments.iScanner.IScannerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScanResetAction implements Function0 {
    public final int kind;
    public final IScannerFragment fragment;

    public ScanResetAction(IScannerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    IScannerFragment fragment = this.fragment;
                    ScanState state = fragment.getViewModel().uploadState.getValue();
                    // A reset happens only when the state is set and is not UPLOADING. With a null
                    // value or a running upload, nothing is cleared and there is no navigation,
                    // and Unit is still returned.
                    if (state != null && state != ScanState.UPLOADING) {
                        IScannerViewModel model = fragment.getViewModel();
                        model.resetScanner();
                        model.clearPhotos();
                        model.uploadState.setValue(ScanState.NONE);
                        NavHostFragment.findNavController(fragment).navigateUp();
                    }
                    return Unit.INSTANCE;
                }
            // Any other kind goes to the login screen.
            default:
                NavHostFragment.findNavController(this.fragment).navigate(R.id.action_scannerFragment_to_loginFragment, null);
                return Unit.INSTANCE;
        }
    }
}

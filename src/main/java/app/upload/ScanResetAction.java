package app.upload;

import androidx.navigation.fragment.NavHostFragment;

import com.taltavex.app.fragments.iScanner.IScannerFragment;
import com.taltavex.app.fragments.iScanner.IScannerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScanResetAction implements Function0 {
    public final int caseIndex;
    public final IScannerFragment fragment;

    public ScanResetAction(IScannerFragment fragment, int i) {
        caseIndex = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Case 0 resets only when a state is set and no upload is running. The list and session
        // are cleared before the state becomes NONE and the screen is left.
        switch (caseIndex) {
            case 0:
                {
                    IScannerFragment fragment = this.fragment;
                    ScanState state = (ScanState) fragment.getViewModel().scanState.getValue();
                    if (state != null && state != ScanState.UPLOADING) {
                        IScannerViewModel model = fragment.getViewModel();
                        model.clearList();
                        model.clearSession();
                        ScanState none = ScanState.NONE;
                        model.scanState.setValue(none);
                        NavHostFragment.findNavController(fragment).navigateUp();
                    }
                    return Unit.INSTANCE;
                }
            // Any other index navigates to a fixed destination id.
            default:
                NavHostFragment.findNavController(this.fragment).navigate(2131361886, null);
                return Unit.INSTANCE;
        }
    }
}

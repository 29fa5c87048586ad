package app.upload;

import app.util.NavigationUtils;

import com.taltavex.app.fragments.iScanner.IScannerFragment;
import com.taltavex.app.fragments.iScanner.IScannerViewModel;

import lambdas.Function0;
import runtime.Unit;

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
                        NavigationUtils.findNavController(fragment).navigateUp();
                    }
                    return Unit.INSTANCE;
                }
            // Any other index navigates to a fixed destination id.
            default:
                NavigationUtils.findNavController(this.fragment).navigate(2131361886, null);
                return Unit.INSTANCE;
        }
    }
}

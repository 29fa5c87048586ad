/*
 * Collects a flow of upload Resource states and reflects each one in the scanner fragment's view
 * model and dialogs. Loading sets the upload state to UPLOADING; Error and Success both set it
 * back to NONE, then show a confirm dialog with the error text or a success message. Any other
 * Resource subtype throws, so each emission must be one of these three.
 */
package app.barscanner;

import com.taltavex.app.R;
import com.taltavex.app.fragments.BarScannerFragment;
import com.taltavex.app.models.Resource;

import app.upload.ScanState;
import kotlin.coroutines.Continuation;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Upload state: shows loading, an error or success in the fragment.
 */
public final class ResourceStateCollector implements FlowCollector {
    /**
     * Fragment whose view model and string resources each emission uses.
     */
    public final BarScannerFragment fragment;

    public ResourceStateCollector(BarScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        // The cast assumes the flow emits only Resource values.
        Resource state = (Resource) value;
        if (state instanceof Resource.Loading) {
            this.fragment.getViewModel().uploadState.setValue(ScanState.UPLOADING);
        } else if (state instanceof Resource.Error) {
            this.fragment.getViewModel().uploadState.setValue(ScanState.NONE);
            String message = ((Resource.Error) state).getMessage();
            // A null error message falls back to the generic unknown-error string, so the dialog
            // still has text.
            if (message == null) {
                message = this.fragment.getString(R.string.error_unknown);
                Intrinsics.checkExpressionValueIsNotNull(message, "getString(...)");
            }
            String msg = message;
            // The error dialog is shown with the red colour resource.
            BaseAuthFragment.showConfirmDialog(this.fragment, null, msg, null, R.color.red, null, 117);
        } else {
            if (!(state instanceof Resource.Success)) {
                // Reached only for a Resource subtype other than Loading, Error or Success.
                throw new NoWhenBranchMatchedException();
            }
            this.fragment.getViewModel().uploadState.setValue(ScanState.NONE);
            // resetScanner runs before the success dialog is shown.
            this.fragment.getViewModel().resetScanner();
            String msg2 = this.fragment.getString(R.string.upload_success);
            Intrinsics.checkExpressionValueIsNotNull(msg2, "getString(...)");
            // The success dialog passes 0 where the error dialog passes the red colour.
            BaseAuthFragment.showConfirmDialog(this.fragment, null, msg2, null, 0, null, 125);
        }
        return Unit.INSTANCE;
    }
}

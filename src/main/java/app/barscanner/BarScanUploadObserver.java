/*
 * Collects upload results from a flow and mirrors them on a bar-scanner fragment. Each emitted
 * Resource sets the view model's uploadState, and a finished upload also shows a one-button
 * dialog. Loading marks the upload as in progress. Error and Success both reset the state, and
 * Success also clears the stored photos.
 */
package app.barscanner;

import com.taltavex.app.R;
import com.taltavex.app.fragments.BarScannerFragment;
import com.taltavex.app.models.Resource;

import errors.IllegalStateFailure;
import app.upload.ScanState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;

public final class BarScanUploadObserver implements FlowCollector {
    public final BarScannerFragment fragment;

    public BarScanUploadObserver(BarScannerFragment barScannerFragment) {
        this.fragment = barScannerFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        // A value that is not a Resource fails this cast with ClassCastException. The method never
        // suspends and returns Unit at once.
        Resource resource = (Resource) value;
        boolean loading = resource instanceof Resource.Loading;
        BarScannerFragment barScannerFragment = this.fragment;
        if (loading) {
            barScannerFragment.getViewModel().uploadState.setValue(ScanState.UPLOADING);
        } else if (resource instanceof Resource.Error) {
            barScannerFragment.getViewModel().uploadState.setValue(ScanState.NONE);
            String message = ((Resource.Error) resource).getMessage();
            if (message == null) {
                // A null error message falls back to the generic error string.
                message = barScannerFragment.getString(R.string.error_generic);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            // Mask 117 sets bits 1, 4 and 64 but not 8. The title is empty, the button reads yes,
            // the callback is dropped and the passed red colour is kept.
            BaseAuthFragment.showConfirmDialog(this.fragment, null, message, null, R.color.red, null, 117);
        } else {
            if (!(resource instanceof Resource.Success)) {
                // Loading, Error and Success are the only shapes handled; any other Resource ends
                // the collection with this exception.
                throw new IllegalStateFailure(5);
            }
            // Scan state goes back to NONE before clearPhotos runs.
            barScannerFragment.getViewModel().uploadState.setValue(ScanState.NONE);
            barScannerFragment.getViewModel().clearPhotos();
            String string = barScannerFragment.getString(R.string.all_scans_submitted);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // Mask 125 also sets bit 8, so the button falls back to black, and the dialog runs
            // nothing when closed.
            BaseAuthFragment.showConfirmDialog(barScannerFragment, null, string, null, 0, null, 125);
        }
        return Unit.INSTANCE;
    }
}

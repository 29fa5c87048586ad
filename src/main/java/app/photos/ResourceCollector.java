/*
 * Flow collector that turns each emitted Resource into an upload state and a dialog on
 * PhotosFragment. Loading sets UPLOADING. Error sets IDLE and shows the error message in red.
 * Success sets IDLE, clears the view model state and shows the uploaded message. Any other
 * Resource type throws NoWhenBranchMatchedException; otherwise emit returns Unit without
 * suspending.
 */
package app.photos;

import app.barscanner.BaseAuthFragment;

import com.taltavex.app.R;

import com.taltavex.app.fragments.photosfragment.PhotosFragment;
import com.taltavex.app.models.Resource;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;

public final class ResourceCollector implements FlowCollector {
    public final PhotosFragment fragment;

    public ResourceCollector(PhotosFragment photosFragment) {
        this.fragment = photosFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        Resource resource = (Resource) value;
        boolean loading = resource instanceof Resource.Loading;
        PhotosFragment photosFragment = this.fragment;
        if (loading) {
            // setValue, unlike postValue, updates at once and must be called on the main thread.
            photosFragment.getViewModel().uploadState.setValue(UploadState.UPLOADING);
        } else if (resource instanceof Resource.Error) {
            photosFragment.getViewModel().uploadState.setValue(UploadState.IDLE);
            String message = ((Resource.Error) resource).getMessage();
            // A null error message falls back to the error_unknown string, so the dialog still has
            // text to show.
            if (message == null) {
                message = photosFragment.getString(R.string.error_unknown);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            BaseAuthFragment.showConfirmDialog(this.fragment, null, message, null, R.color.red, null, 117);
        } else {
            if (!(resource instanceof Resource.Success)) {
                throw new NoWhenBranchMatchedException();
            }
            photosFragment.getViewModel().uploadState.setValue(UploadState.IDLE);
            // clearState runs only on Success, not on Error.
            photosFragment.getViewModel().clearState();
            String successMessage = photosFragment.getString(R.string.lbl_photos_uploaded);
            Intrinsics.checkNotNullExpressionValue(successMessage, "getString(...)");
            BaseAuthFragment.showConfirmDialog(photosFragment, null, successMessage, null, 0, null, 125);
        }
        return unit;
    }
}

package app.photos;

import app.util.NavigationUtils;
import app.util.ResourceUtils;

import androidx.lifecycle.i0_2;

import com.taltavex.app.fragments.photosfragment.PhotosFragment;
import com.taltavex.app.fragments.photosfragment.PhotosViewModel;
import com.taltavex.app.models.apiResponse.LoginResponse;

import functions.Function0;
import checks.Intrinsics;
import text.StringExtensions;
import scope.CoroutineLauncher;
import lang.Unit;

/**
 * Kind 0 navigates away. Any other kind starts the upload with the saved settings.
 */
public final class UploadAction implements Function0 {
    public final int kind;
    public final PhotosFragment fragment;

    public UploadAction(PhotosFragment photosFragment, int i) {
        this.kind = i;
        this.fragment = photosFragment;
    }

    @Override
    public final Object invoke() {
        PhotosFragment photosFragment = this.fragment;
        switch (this.kind) {
            case 0:
                NavigationUtils.getNavController(photosFragment).navigate(2131361885, null);
                return Unit.INSTANCE;
            default:
                LoginResponse response = new LoginResponse(null, null, null, null, null, null, null, 127, null);
                ResourceUtils.loadPreferencesInto(response, photosFragment.requireContext(), "");
                String logkey = response.getLogkey();
                if (logkey == null) {
                    logkey = "";
                }
                String phUrl = response.getPhUrl();
                if (phUrl == null) {
                    phUrl = "";
                }
                if (phUrl.length() > 0 && !StringExtensions.startsWith(phUrl, "http://", false) && !StringExtensions.startsWith(phUrl, "https://", false)) {
                    phUrl = "http://".concat(phUrl);
                }
                Integer phWidth = response.getPhWidth();
                // A missing size falls back to 1024 x 768.
                int width = phWidth != null ? phWidth.intValue() : 1024;
                Integer phHeight = response.getPhHeight();
                int height = phHeight != null ? phHeight.intValue() : 768;
                PhotosViewModel viewModel = photosFragment.getViewModel();
                Intrinsics.checkNotNullParameter(phUrl, "url");
                // The upload runs asynchronously, and this returns before it finishes.
                CoroutineLauncher.launch(i0_2.i(viewModel), null, new UploadPhotosTask(viewModel, logkey, phUrl, width, height, null), 3);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Zero-argument callback for PhotosFragment. Kind 0 navigates to the login screen. Any other kind
 * loads the saved login data, normalises the upload URL and photo size, and starts
 * UploadPhotosCoroutine in the view model's scope.
 */
package app.photos;

import com.taltavex.app.R;

import app.util.ResourceUtils;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import com.taltavex.app.fragments.photosfragment.PhotosFragment;
import com.taltavex.app.fragments.photosfragment.PhotosViewModel;
import com.taltavex.app.models.apiResponse.LoginResponse;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
                NavHostFragment.findNavController(photosFragment).navigate(R.id.action_photosFragment_to_loginFragment, null);
                return Unit.INSTANCE;
            default:
                LoginResponse response = new LoginResponse();
                ResourceUtils.loadPreferencesInto(response, photosFragment.requireContext(), "");
                String logkey = response.getLogkey();
                // Missing values become empty strings, so the coroutine is never handed null for
                // the key or the URL.
                if (logkey == null) {
                    logkey = "";
                }
                String phUrl = response.getPhUrl();
                if (phUrl == null) {
                    phUrl = "";
                }
                if (phUrl.length() > 0 && !StringsKt.startsWith(phUrl, "http://", false) && !StringsKt.startsWith(phUrl, "https://", false)) {
                    phUrl = "https://".concat(phUrl);
                }
                Integer phWidth = response.getPhWidth();
                // Missing size values default to 1024 by 768.
                int width = phWidth != null ? phWidth.intValue() : 1024;
                Integer phHeight = response.getPhHeight();
                int height = phHeight != null ? phHeight.intValue() : 768;
                PhotosViewModel viewModel = photosFragment.getViewModel();
                Intrinsics.checkNotNullParameter(phUrl, "url");
                // Copied into effectively final locals so the lambda can capture them.
                String key = logkey;
                String url = phUrl;
                // The upload runs in viewModelScope, so it is cancelled when the view model is
                // cleared, and invoke returns before the upload finishes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new UploadPhotosCoroutine(viewModel, key, url, width, height).upload(continuation));
                return Unit.INSTANCE;
        }
    }
}

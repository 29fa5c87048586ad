/*
 * Runs one of three scanner actions chosen by kind. Kind 0 navigates to scannerFragment. Kind 1
 * clears the view model's photos and posts a ScannerRunnable of kind 12 on the fragment's
 * mainHandler. Any other kind reads upload settings from stored preferences into a new
 * LoginResponse on each call and starts a PhotoBatchUpload in the view model's scope.
 */
package app.barscanner;

import app.upload.PhotoBatchUpload;
import app.util.ResourceUtils;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.FragmentKt;

import com.taltavex.app.R;
import com.taltavex.app.fragments.BarScannerFragment;
import com.taltavex.app.fragments.iScanner.IScannerViewModel;
import com.taltavex.app.models.apiResponse.LoginResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ScannerActionCallback implements Function0 {
    public final BarScannerFragment fragment;
    public final int kind;

    public ScannerActionCallback(BarScannerFragment barScannerFragment, int kind) {
        this.kind = kind;
        this.fragment = barScannerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FragmentKt.findNavController(this.fragment).navigate(R.id.scannerFragment, null);
                return Unit.INSTANCE;
            case 1: {
                BarScannerFragment barScannerFragment = this.fragment;
                barScannerFragment.getViewModel().clearPhotos();
                // clearPhotos runs synchronously first; the follow-up runnable is deferred by 300
                // ms on mainHandler.
                barScannerFragment.mainHandler.postDelayed(new ScannerRunnable(barScannerFragment, 12), 300L);
                return Unit.INSTANCE;
            }
            default: {
                LoginResponse loginResponse = new LoginResponse();
                BarScannerFragment barScannerFragment = this.fragment;
                ResourceUtils.loadPreferencesInto(loginResponse, barScannerFragment.requireContext(), "");
                String logkey = loginResponse.getLogkey();
                // A missing logkey or URL becomes an empty string rather than null, and an empty
                // URL is passed on unchanged.
                String key = logkey == null ? "" : logkey;
                String phUrl = loginResponse.getPhUrl();
                String rawUrl = phUrl == null ? "" : phUrl;
                // Default to https when no scheme was configured
                String url = (rawUrl.length() <= 0 || StringsKt.startsWith(rawUrl, "http://", false) || StringsKt.startsWith(rawUrl, "https://", false)) ? rawUrl : "https://".concat(rawUrl);
                Integer phWidth = loginResponse.getPhWidth();
                int photoWidth = phWidth != null ? phWidth.intValue() : 1024;
                Integer phHeight = loginResponse.getPhHeight();
                // Upload size falls back to 1024 wide and 768 high when preferences hold no value;
                // capture uses 1280 by 960 instead.
                int photoHeight = phHeight != null ? phHeight.intValue() : 768;
                IScannerViewModel viewModel = barScannerFragment.getViewModel();
                // A null url would fail this check, though the fallbacks above already keep it
                // non-null.
                Intrinsics.checkNotNullParameter(url, "url");
                // The upload is launched in the scope obtained from the view model, not from the
                // fragment. PhotoBatchUpload takes the URL, then the logkey.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PhotoBatchUpload(viewModel, photoWidth, photoHeight, url, key).invoke((Continuation) continuation));
                return Unit.INSTANCE;
            }
        }
    }
}

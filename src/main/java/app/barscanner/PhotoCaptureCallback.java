/*
 * Handles a captured photo file. It reads the landscape flag from the fragment's view model and
 * the target photo size from stored preferences. It then launches CropAndSaveImage on the IO
 * dispatcher with those values and the preview and viewfinder sizes fixed at construction. invoke
 * returns Unit as soon as the coroutine is launched, so cropping finishes later and off the
 * calling thread.
 */
package app.barscanner;

import app.util.ResourceUtils;

import androidx.lifecycle.LifecycleOwnerKt;

import com.taltavex.app.fragments.BarScannerFragment;
import com.taltavex.app.models.apiResponse.LoginResponse;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Receives the captured file and hands it to CropAndSaveImage with the preview and viewfinder
 * sizes taken at the click.
 */
public final class PhotoCaptureCallback implements Function1 {
    public final BarScannerFragment fragment;
    public final int previewWidth;
    public final int previewHeight;
    public final int viewfinderWidth;
    public final int viewfinderHeight;

    public PhotoCaptureCallback(BarScannerFragment barScannerFragment, int previewWidth, int previewHeight, int viewfinderWidth, int viewfinderHeight) {
        this.fragment = barScannerFragment;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.viewfinderWidth = viewfinderWidth;
        this.viewfinderHeight = viewfinderHeight;
    }

    @Override
    public final Object invoke(Object obj) {
        File file = (File) obj;
        // A null file fails this Kotlin check before any preference is read or any coroutine is
        // launched.
        Intrinsics.checkNotNullParameter(file, "file");
        BarScannerFragment barScannerFragment = this.fragment;
        // A null landscape value counts as false.
        Boolean landscapeValue = (Boolean) barScannerFragment.getViewModel().landscape.getValue();
        boolean landscape = landscapeValue != null ? landscapeValue.booleanValue() : false;
        LoginResponse loginResponse = new LoginResponse();
        // A fresh LoginResponse is filled on every call, so the size settings are read at capture
        // time rather than at construction.
        ResourceUtils.loadPreferencesInto(loginResponse, barScannerFragment.requireContext(), "");
        Integer phWidth = loginResponse.getPhWidth();
        // Missing sizes fall back to 1280 wide and, inside the launch below, 960 high.
        int photoWidth = phWidth != null ? phWidth.intValue() : 1280;
        Integer phHeight = loginResponse.getPhHeight();
        // Launched on the IO dispatcher in the view lifecycle scope, not the view model's scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(barScannerFragment.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> CropAndSaveImageKt.CropAndSaveImage(file, landscape, photoWidth, phHeight != null ? phHeight.intValue() : 960, this.previewWidth, this.previewHeight, this.viewfinderWidth, this.viewfinderHeight, barScannerFragment, continuation));
        return Unit.INSTANCE;
    }
}

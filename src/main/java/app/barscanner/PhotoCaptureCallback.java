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
 * Receives the captured file and hands it to CropAndSaveImage with the crop rectangle x, y, width,
 * height.
 */
public final class PhotoCaptureCallback implements Function1 {
    public final BarScannerFragment fragment;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public PhotoCaptureCallback(BarScannerFragment barScannerFragment, int x, int y, int width, int height) {
        this.fragment = barScannerFragment;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj) {
        File file = (File) obj;
        Intrinsics.checkNotNullParameter(file, "file");
        BarScannerFragment barScannerFragment = this.fragment;
        // A null uploading value counts as false.
        Boolean uploadingValue = (Boolean) barScannerFragment.getViewModel().uploading.getValue();
        boolean uploading = uploadingValue != null ? uploadingValue.booleanValue() : false;
        LoginResponse loginResponse = new LoginResponse();
        ResourceUtils.loadPreferencesInto(loginResponse, barScannerFragment.requireContext(), "");
        Integer phWidth = loginResponse.getPhWidth();
        // Without stored sizes the crop targets 1280x960. The photo upload in
        // ScannerActionCallback defaults to 1024x768 instead.
        int photoWidth = phWidth != null ? phWidth.intValue() : 1280;
        Integer phHeight = loginResponse.getPhHeight();
        // Launched on the IO dispatcher in the view lifecycle scope, not the view model's scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(barScannerFragment.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> CropAndSaveImageKt.CropAndSaveImage(file, uploading, photoWidth, phHeight != null ? phHeight.intValue() : 960, this.x, this.y, this.width, this.height, barScannerFragment, continuation));
        return Unit.INSTANCE;
    }
}

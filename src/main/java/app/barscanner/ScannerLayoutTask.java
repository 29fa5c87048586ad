/*
 * Sizes scanner views once they have been measured and runs as a posted Runnable. Kind 0 fits
 * viewfinderOverlay inside previewView at the aspect ratio scale, which is width divided by
 * height. When the preview still reports a zero size, kind 0 retries by posting a DispatchRunnable
 * that calls applyCaptureAspect with the same flag. Any other kind sets torchButton's width from
 * its height times scale, shows it, and picks its flash on or off description from flag.
 */
package app.barscanner;

import android.view.ViewGroup;

import com.taltavex.app.R;
import com.taltavex.app.fragments.BarScannerFragment;

public final class ScannerLayoutTask implements Runnable {
    public final BarScannerFragment fragment;
    public final boolean flag;
    public final float scale;
    public final int kind;

    public ScannerLayoutTask(BarScannerFragment barScannerFragment, float scale, boolean flag, int kind) {
        this.kind = kind;
        this.fragment = barScannerFragment;
        this.scale = scale;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BarScannerFragment barScannerFragment = this.fragment;
                int width = barScannerFragment.binding.previewView.getWidth();
                int height = barScannerFragment.binding.previewView.getHeight();
                // Example with scale 0.75: a 1080 by 1920 preview gives fittedHeight 1440, so the
                // overlay becomes 1080 by 1440. A 1080 by 1200 preview also gives 1440, which is
                // too tall, so width becomes 900 and the overlay is 900 by 1200.
                if (width > 0 && height > 0) {
                    // Fit the viewfinder into the preview area while keeping the aspect ratio
                    int fittedHeight = (int) (width / this.scale);
                    if (fittedHeight > height) {
                        width = (int) (height * this.scale);
                    } else {
                        height = fittedHeight;
                    }
                    ViewGroup.LayoutParams layoutParams = barScannerFragment.binding.viewfinderOverlay.getLayoutParams();
                    // Math.max keeps each side at least 1 pixel when scaling rounds down to 0.
                    layoutParams.width = Math.max(1, width);
                    layoutParams.height = Math.max(1, height);
                    barScannerFragment.binding.viewfinderOverlay.setLayoutParams(layoutParams);
                } else {
                    // Not laid out yet, try again on the next frame
                    barScannerFragment.binding.previewView.post(new DispatchRunnable(0, barScannerFragment, this.flag));
                }
                return;
            }
            default: {
                BarScannerFragment barScannerFragment = this.fragment;
                int height = barScannerFragment.binding.torchButton.getHeight();
                // A zero height leaves the torch button untouched, with no retry and no visibility
                // change.
                if (height > 0) {
                    ViewGroup.LayoutParams layoutParams = this.fragment.binding.torchButton.getLayoutParams();
                    // Example: height 48 with scale 1.5 gives width 72.
                    layoutParams.width = Math.max(1, (int) (height * this.scale));
                    this.fragment.binding.torchButton.setLayoutParams(layoutParams);
                    this.fragment.binding.torchButton.setVisibility(0);
                    barScannerFragment.binding.torchButton.setContentDescription(barScannerFragment.getString(this.flag ? R.string.bcs_desc_flash_on : R.string.bcs_desc_flash_off));
                    return;
                }
                return;
            }
        }
    }
}

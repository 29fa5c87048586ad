/*
 * Reacts to view layout changes, with the int action choosing one of three behaviours against
 * target, whose type depends on that action. Actions 0 and 1 expect a BarScannerFragment and any
 * other value expects a CarouselLayoutManager.
 */
package app.barscanner;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.taltavex.app.fragments.BarScannerFragment;

import app.auth.login.LayoutRunnable;
import app.upload.ScanState;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int action;
    public final Object target;

    public LayoutChangeListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Object owner = this.target;
        switch (this.action) {
            // Action 0 recomputes the viewfinder rect after every layout pass, whether or not the
            // bounds moved.
            case 0:
                ((BarScannerFragment) owner).updateViewfinderRect();
                return;
            case 1:
                BarScannerFragment barScannerFragment = (BarScannerFragment) owner;
                // The rect is refreshed before the size check, so it updates even when the method
                // returns early.
                barScannerFragment.updateViewfinderRect();
                // Only react when the size actually changed while scanning
                if ((right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) || barScannerFragment.getViewModel().uploadState.getValue() != ScanState.SCANNING) {
                    return;
                }
                barScannerFragment.showProgressBar();
                return;
            default:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) owner;
                // Unlike action 1, this compares each edge, so a pure move counts too. For
                // example, going from (0,0,100,50) to (10,0,110,50) triggers here but not in
                // action 1.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    // Posting defers the LayoutRunnable until after the current layout pass
                    // instead of running it inside onLayoutChange.
                    view.post(new LayoutRunnable(14, carouselLayoutManager));
                    return;
                }
                return;
        }
    }
}

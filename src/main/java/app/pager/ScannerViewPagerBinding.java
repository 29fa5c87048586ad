package app.pager;

import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of fragment_scanner (ScannerViewPagerFragment): the root FrameLayout and its
 * ViewPager2. The int is the tag under which R8 merged the binding constructors.
 */
public final class ScannerViewPagerBinding {
    public final FrameLayout root;
    public final ViewPager2 fragmentContainer;

    public ScannerViewPagerBinding(FrameLayout root, int kind, ViewPager2 fragmentContainer) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }
}

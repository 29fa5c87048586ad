/*
 * Holds the two views handed to its constructor in final fields, unchanged afterwards; nothing
 * here looks them up or checks them for null.
 */
package app.pager;

import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of fragment_scanner (ScannerViewPagerFragment): the root FrameLayout and its
 * ViewPager2 (id viewPager).
 */
public final class ScannerViewPagerBinding {
    public final FrameLayout root;
    public final ViewPager2 viewPager;

    public ScannerViewPagerBinding(FrameLayout root, ViewPager2 viewPager) {
        this.root = root;
        this.viewPager = viewPager;
    }
}

/*
 * A FragmentStateAdapter with a fixed count of one, so the pager shows a single page.
 * createFragment returns a new BarScannerFragment whatever position it is asked for.
 */
package app.upload;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.taltavex.app.fragments.BarScannerFragment;

/**
 * The pages of ScannerViewPagerFragment: its one tab, "Scanner", the camera scanner with its list.
 */
public final class ScannerPagerAdapter extends FragmentStateAdapter {
    public ScannerPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Fragment createFragment(int position) {
        return new BarScannerFragment();
    }
}

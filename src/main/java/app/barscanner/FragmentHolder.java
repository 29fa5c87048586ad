package app.barscanner;

import com.taltavex.app.fragments.BarScannerFragment;

/**
 * Only holds the fragment reference.
 */
public final class FragmentHolder implements U4.a_2 {
    public final BarScannerFragment fragment;

    public FragmentHolder(BarScannerFragment barScannerFragment) {
        this.fragment = barScannerFragment;
    }
}

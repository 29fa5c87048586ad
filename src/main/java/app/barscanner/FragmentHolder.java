/*
 * Keeps a BarScannerFragment in a final field and is typed as kotlin.Function, with no methods of
 * its own.
 */
package app.barscanner;

import com.taltavex.app.fragments.BarScannerFragment;

public final class FragmentHolder implements kotlin.Function {
    public final BarScannerFragment fragment;

    public FragmentHolder(BarScannerFragment barScannerFragment) {
        this.fragment = barScannerFragment;
    }
}

package app.logout;

import android.os.Bundle;

import com.taltavex.app.R;

import h5.j_2;

import v0.y_2;

/**
 * Navigation action to fragment_scanner. The scan type goes in the arguments under "scanType", the
 * same key the bundle navigation in MainFragmentPermissionHandler uses.
 */
public final class MainToScannerAction implements y_2 {
    public final String scanType;

    public MainToScannerAction(final String scanType) {
        // scanType is non-null from here on, which hashCode relies on.
        j_2.e(scanType, "scanType");
        this.scanType = scanType;
    }

    @Override
    public final Bundle a() {
        Bundle arguments = new Bundle();
        arguments.putString("scanType", this.scanType);
        return arguments;
    }

    @Override
    public final int b() {
        return R.id.fragment_scanner;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MainToScannerAction)) {
            return false;
        } else {
            MainToScannerAction action = (MainToScannerAction) other;
            return j_2.a(this.scanType, action.scanType);
        }
    }

    @Override
    public final int hashCode() {
        return this.scanType.hashCode();
    }

    @Override
    public final String toString() {
        return A.c_2.k(new StringBuilder("ActionMainFragmentToScannerViewPagerFragment(scanType="), this.scanType, ")");
    }
}

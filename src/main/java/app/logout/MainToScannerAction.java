/*
 * A NavDirections value that targets the scanner destination and carries the scan type as the
 * "scanType" argument; MainFragmentActions navigates with it. Two instances are equal, and hash
 * alike, exactly when their scan types are equal.
 */
package app.logout;

import android.os.Bundle;

import com.taltavex.app.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class MainToScannerAction implements NavDirections {
    public final String scanType;

    public MainToScannerAction(final String scanType) {
        // Rejecting null here is what lets hashCode call scanType.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(scanType, "scanType");
        this.scanType = scanType;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so changes a caller makes to one do not reach later
        // calls.
        Bundle arguments = new Bundle();
        arguments.putString("scanType", this.scanType);
        return arguments;
    }

    @Override
    public final int getActionId() {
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
            return Intrinsics.areEqual(this.scanType, action.scanType);
        }
    }

    @Override
    public final int hashCode() {
        return this.scanType.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionMainFragmentToScannerViewPagerFragment(scanType=" + this.scanType + ")";
    }
}

/*
 * A Function1 callback whose kind picks how a Boolean result is handled. Kinds 0, 1 and the
 * default branch (reached by kind 5 from MainFragmentClickListener) treat it as the saved-login
 * result. They dismiss loading, then open the scanner for the P-, I- or S-scan type, request the
 * camera permission, or show a restart dialog. Kinds 2, 3 and 4 are the close actions of those
 * dialogs. Every kind unboxes the argument, so a null or non-Boolean argument throws.
 */
package app.logout;

import app.barscanner.BaseAuthFragment;

import androidx.navigation.NavController;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.taltavex.app.R;
import com.taltavex.app.fragments.main.MainFragment;

import androidx.navigation.fragment.NavHostFragment;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class MainFragmentPermissionHandler implements Function1 {
    public final int kind;
    public final MainFragment fragment;

    public MainFragmentPermissionHandler(final MainFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object result) {
        switch (this.kind) {
            case 0: {
                final boolean granted = ((Boolean) result).booleanValue();
                // Dismissing before branching clears the indicator from the click listener on
                // every outcome, including the dialog path.
                this.fragment.dismissLoading();
                if (granted) {
                    // With the permission granted the scanner opens directly, using the scan type
                    // passed under "scanType". Otherwise fragment.job is set to the
                    // MainFragmentActions kind that sends the same scan type, and the camera
                    // permission is requested.
                    if (ContextCompat.checkSelfPermission(this.fragment.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        NavController navController = NavHostFragment.findNavController(this.fragment);
                        Bundle bundle = new Bundle();
                        bundle.putString("scanType", "P-SCAN");
                        navController.navigate(R.id.fragment_scanner, bundle);
                    } else {
                        // Job kind 2 later navigates with the P-SCAN type through
                        // MainToScannerAction: the same destination and argument as the direct
                        // path above.
                        this.fragment.job = new MainFragmentActions(this.fragment, 2);
                        this.fragment.launcher.launch(Manifest.permission.CAMERA);
                    }
                } else {
                    String message = this.fragment.getString(R.string.permission_restart_msg);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    String settingsText = this.fragment.getString(R.string.permission_restart_settings);
                    Intrinsics.checkNotNullExpressionValue(settingsText, "getString(...)");
                    String buttonText = this.fragment.getString(R.string.btn_ok);
                    Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
                    // Kind 3 runs when this dialog closes and calls navigateToNext.
                    MainFragmentPermissionHandler onClose = new MainFragmentPermissionHandler(this.fragment, 3);
                    BaseAuthFragment.showConfirmDialog(this.fragment, message, settingsText, buttonText, 0, onClose, 56);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                final boolean granted = ((Boolean) result).booleanValue();
                this.fragment.dismissLoading();
                if (granted) {
                    if (ContextCompat.checkSelfPermission(this.fragment.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        NavController navController = NavHostFragment.findNavController(this.fragment);
                        Bundle bundle = new Bundle();
                        bundle.putString("scanType", "I-SCAN");
                        navController.navigate(R.id.fragment_scanner, bundle);
                    } else {
                        // Job kind 3 sends the I-SCAN type, matching this branch's direct
                        // navigation.
                        this.fragment.job = new MainFragmentActions(this.fragment, 3);
                        this.fragment.launcher.launch(Manifest.permission.CAMERA);
                    }
                } else {
                    String message = this.fragment.getString(R.string.permission_restart_msg);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    String settingsText = this.fragment.getString(R.string.permission_restart_settings);
                    Intrinsics.checkNotNullExpressionValue(settingsText, "getString(...)");
                    String buttonText = this.fragment.getString(R.string.btn_ok);
                    Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
                    // Kind 4 is this dialog's close action and calls navigateToNext.
                    MainFragmentPermissionHandler onClose = new MainFragmentPermissionHandler(this.fragment, 4);
                    BaseAuthFragment.showConfirmDialog(this.fragment, message, settingsText, buttonText, 0, onClose, 56);
                }

                return Unit.INSTANCE;
            }
            case 2: {
                ((Boolean) result).booleanValue();
                this.fragment.navigateToNext();
                return Unit.INSTANCE;
            }
            case 3: {
                ((Boolean) result).booleanValue();
                this.fragment.navigateToNext();
                return Unit.INSTANCE;
            }
            case 4: {
                ((Boolean) result).booleanValue();
                this.fragment.navigateToNext();
                return Unit.INSTANCE;
            }
            // Kind 5, the value used by MainFragmentClickListener, and any other unlisted kind
            // land here and use the S-SCAN type.
            default: {
                final boolean granted = ((Boolean) result).booleanValue();
                this.fragment.dismissLoading();
                if (granted) {
                    if (ContextCompat.checkSelfPermission(this.fragment.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        NavController navController = NavHostFragment.findNavController(this.fragment);
                        Bundle bundle = new Bundle();
                        bundle.putString("scanType", "S-SCAN");
                        navController.navigate(R.id.fragment_scanner, bundle);
                    } else {
                        // Job kind 1 sends the S-SCAN type, matching this branch's direct
                        // navigation.
                        this.fragment.job = new MainFragmentActions(this.fragment, 1);
                        this.fragment.launcher.launch(Manifest.permission.CAMERA);
                    }
                } else {
                    String message = this.fragment.getString(R.string.permission_restart_msg);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    String settingsText = this.fragment.getString(R.string.permission_restart_settings);
                    Intrinsics.checkNotNullExpressionValue(settingsText, "getString(...)");
                    String buttonText = this.fragment.getString(R.string.btn_ok);
                    Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
                    // Kind 2 is this dialog's close action and calls navigateToNext.
                    MainFragmentPermissionHandler onClose = new MainFragmentPermissionHandler(this.fragment, 2);
                    BaseAuthFragment.showConfirmDialog(this.fragment, message, settingsText, buttonText, 0, onClose, 56);
                }

                return Unit.INSTANCE;
            }
        }
    }
}

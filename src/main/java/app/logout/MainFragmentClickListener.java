/*
 * Routes taps on the main screen to behaviours picked by the constructor's kind. The scan kinds
 * show a loading indicator and pass a MainFragmentPermissionHandler to checkSavedLogin. That
 * handler later receives a Boolean, dismisses the indicator, and then opens the scanner, requests
 * the camera permission or shows a restart dialog. The logout path does not log out itself: its
 * dialog's confirm action is a MainFragmentActions of kind 4.
 */
package app.logout;

import app.barscanner.BaseAuthFragment;

import androidx.navigation.NavController;

import android.view.View;

import com.taltavex.app.R;
import com.taltavex.app.fragments.main.MainFragment;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.ActionOnlyNavDirections;
import kotlin.jvm.internal.Intrinsics;


/**
 * Click handler chosen by kind. Kinds 0, 1 and 2 start S-, I- and P-scans through permission
 * handler kinds 5, 1 and 0. Kinds 3 and 4 open settings and history, and any other kind asks before
 * logging out.
 */
public final class MainFragmentClickListener implements View.OnClickListener {
    /**
     * This value is never checked, so any value outside 0 to 4, including a negative one, shows
     * the logout confirmation.
     */
    public final int kind;
    public final MainFragment fragment;

    public MainFragmentClickListener(final MainFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                // The indicator stays up until the handler calls dismissLoading, which its kinds
                // 0, 1 and 5 all do first.
                this.fragment.showLoading();
                MainFragment target = this.fragment;
                // Handler kind 5 has no case of its own, so the handler's default branch runs and
                // uses the S-SCAN type.
                MainFragmentPermissionHandler handler = new MainFragmentPermissionHandler(this.fragment, 5);
                target.checkSavedLogin(handler);
                break;
            }

            case 1: {
                this.fragment.showLoading();
                MainFragment target = this.fragment;
                // Handler kind 1 opens the I-SCAN type.
                MainFragmentPermissionHandler handler = new MainFragmentPermissionHandler(this.fragment, 1);
                target.checkSavedLogin(handler);
                break;
            }

            case 2: {
                this.fragment.showLoading();
                MainFragment target = this.fragment;
                // Handler kind 0 opens the P-SCAN type.
                MainFragmentPermissionHandler handler = new MainFragmentPermissionHandler(this.fragment, 0);
                target.checkSavedLogin(handler);
                break;
            }

            case 3: {
                NavController navController = NavHostFragment.findNavController(this.fragment);
                // These screens open directly, with no saved-login or camera check.
                ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.fragment_history);
                navController.navigate(action);
                break;
            }

            case 4: {
                NavController navController = NavHostFragment.findNavController(this.fragment);
                ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.fragment_check_history);
                navController.navigate(action);
                break;
            }

            default: {
                MainFragment target = this.fragment;
                // Kind 4 is not a numbered case in MainFragmentActions, so confirming reaches its
                // default branch, which calls logout directly.
                MainFragmentActions onConfirm = new MainFragmentActions(this.fragment, 4);
                String title = target.getString(R.string.logout_confirm_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = target.getString(R.string.logout_confirm_message);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String positiveText = target.getString(R.string.logout_confirm_positive);
                Intrinsics.checkNotNullExpressionValue(positiveText, "getString(...)");
                String negativeText = target.getString(R.string.logout_confirm_negative);
                Intrinsics.checkNotNullExpressionValue(negativeText, "getString(...)");
                BaseAuthFragment.showTwoButtonDialog(
                        target, title, message, positiveText, negativeText, true, onConfirm, null, 64
                );
            }
        }
    }
}

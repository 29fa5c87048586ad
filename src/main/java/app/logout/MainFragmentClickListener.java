package app.logout;

import app.barscanner.BaseAuthFragment;

import O1.w2_2;

import android.view.View;

import com.taltavex.app.R;
import com.taltavex.app.fragments.main.MainFragment;

import h5.j_2;

import v0.C_2;

/**
 * Click handler chosen by kind. Kinds 0, 1 and 2 start S-, I- and P-scans through permission
 * handler kinds 5, 1 and 0. Kinds 3 and 4 open the history screens, and any other kind asks before
 * logging out.
 */
public final class MainFragmentClickListener implements View.OnClickListener {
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
                // Loading is shown before the saved-login check. The matching permission handler
                // hides it whatever the result.
                this.fragment.showLoading();
                MainFragment target = this.fragment;
                MainFragmentPermissionHandler handler = new MainFragmentPermissionHandler(this.fragment, 5);
                target.checkSavedLogin(handler);
                break;
            }

            case 1: {
                this.fragment.showLoading();
                MainFragment target = this.fragment;
                MainFragmentPermissionHandler handler = new MainFragmentPermissionHandler(this.fragment, 1);
                target.checkSavedLogin(handler);
                break;
            }

            case 2: {
                this.fragment.showLoading();
                MainFragment target = this.fragment;
                MainFragmentPermissionHandler handler = new MainFragmentPermissionHandler(this.fragment, 0);
                target.checkSavedLogin(handler);
                break;
            }

            case 3: {
                C_2 navController = w2_2.b(this.fragment);
                // History screens open directly, with no saved-login or camera check.
                v0.a_2 action = new v0.a_2(R.id.fragment_history);
                navController.n(action);
                break;
            }

            case 4: {
                C_2 navController = w2_2.b(this.fragment);
                v0.a_2 action = new v0.a_2(R.id.fragment_check_history);
                navController.n(action);
                break;
            }

            default: {
                MainFragment target = this.fragment;
                // MainFragmentActions kind 4 falls into its default branch. A positive
                // confirmation therefore logs out immediately, without the double-tap rule.
                MainFragmentActions onConfirm = new MainFragmentActions(this.fragment, 4);
                String title = target.o(R.string.logout_confirm_title);
                j_2.d(title, "getString(...)");
                String message = target.o(R.string.logout_confirm_message);
                j_2.d(message, "getString(...)");
                String positiveText = target.o(R.string.logout_confirm_positive);
                j_2.d(positiveText, "getString(...)");
                String negativeText = target.o(R.string.logout_confirm_negative);
                j_2.d(negativeText, "getString(...)");
                BaseAuthFragment.showTwoButtonDialog(
                        target, title, message, positiveText, negativeText, true, onConfirm, null, 64
                );
            }
        }
    }
}

/*
 * Serves two callback types from one class: onActivityResult acts only for kind 1, while
 * onFragmentResult casts target to Function2 whatever kind is, so an instance used as a
 * fragment-result listener must hold a Function2.
 */
package app.barscanner;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import com.taltavex.app.fragments.main.MainFragment;

import kotlin.jvm.functions.Function2;

/**
 * Activity-result callbacks of the fragments, chosen by kind. Kind 1 is MainFragment's camera
 * permission answer: once granted, the pending job (open the scanner) runs. Kind 24 is
 * IScannerFragment's fragment-result listener: each result goes to its function with its key.
 */
public final class ResultListenerAdapter implements ActivityResultCallback, FragmentResultListener {
    public final int kind;
    public final Object target;

    public ResultListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 1: {
                MainFragment fragment = (MainFragment) this.target;
                // The result is unboxed as a Boolean; a denial (false) or a null job does nothing,
                // so the pending job stays unrun.
                if (((Boolean) result).booleanValue() && fragment.job != null) {
                    fragment.job.invoke();
                }
                return;
            }
        }
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        ((Function2) this.target).invoke(requestKey, result);
    }
}

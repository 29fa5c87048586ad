package app.barscanner;

import androidx.activity.result.ActivityResultCallback;

import com.taltavex.app.fragments.main.MainFragment;

/**
 * Activity-result callbacks of the fragments, chosen by kind. Kind 1 is MainFragment's camera
 * permission answer: once granted, the pending job (open the scanner) runs.
 */
public final class ResultListenerAdapter implements ActivityResultCallback {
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
                if (((Boolean) result).booleanValue() && fragment.job != null) {
                    fragment.job.invoke();
                }
                return;
            }
        }
    }
}

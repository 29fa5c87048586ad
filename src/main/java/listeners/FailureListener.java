/*
 * Every failure is logged under the BarcodeProcessor tag with its stack trace; onFailure never
 * reads kind, so every kind logs the same message.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listeners on tasks (merged lambdas); kind 11 logs a failed barcode scan.
 */
public final class FailureListener implements OnFailureListener {
    public final int kind;

    public FailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.e("BarcodeProcessor", "Barcode scanning failed", e);
    }
}

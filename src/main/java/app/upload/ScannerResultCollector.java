/*
 * Two unrelated two-argument callbacks, selected by kind. Kind 0 reads a Bundle from a fragment
 * result and adds its result string as a barcode. Any other kind is one step of a fold over a
 * coroutine context: it counts elements that match the SafeCollector's collectContext, and it
 * checks that the emission comes from the collector's own job.
 */
package app.upload;

import android.os.Bundle;

import com.taltavex.app.fragments.iScanner.IScannerFragment;
import com.taltavex.app.fragments.iScanner.IScannerViewModel;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ScannerResultCollector implements Function2 {
    public final int kind;
    public final Object owner;

    public ScannerResultCollector(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Bundle bundle = (Bundle) obj2;
                    // A bundle without the key is ignored. If the key is present with a null
                    // value, getString returns the empty-string default, which is then added as a
                    // barcode.
                    if (bundle.containsKey("result")) {
                        String result = bundle.getString("result", "");
                        IScannerViewModel model = ((IScannerFragment) owner).getViewModel();
                        model.addBarcode(result, "", false);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    int count = (Integer) obj;
                    CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                    CoroutineContext.Key key = element.getKey();
                    CoroutineContext.Element collectElement = ((SafeCollector) owner).collectContext.get(key);
                    int result;
                    if (key == Job.Key) {
                        Job collectJob = (Job) collectElement;
                        Job emissionJob = (Job) element;
                        // Walk up from the emitting job through scope coroutines to the collector's job.
                        while (true) {
                            Job parent = null;
                            if (emissionJob == null) {
                                break;
                            }
                            // The walk stops at the collector's job, at a job that is not a
                            // ScopeCoroutine, or at null when a scope has no parent handle.
                            // Example: if emission job S1 is a scope whose parent is collect job
                            // J, the loop moves from S1 to J and stops.
                            if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
                                break;
                            }
                            ScopeCoroutine scope = (ScopeCoroutine) emissionJob;
                            ChildHandle handle = scope.getParentHandle$kotlinx_coroutines_core();
                            if (handle != null) {
                                parent = handle.getParent();
                            }
                            emissionJob = parent;
                        }
                        if (emissionJob != collectJob) {
                            throw new IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionJob + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                        }
                        // A Job key adds one only when the collector has a job. When both jobs are
                        // null, the check passes and the count is unchanged.
                        result = collectJob != null ? count + 1 : count;
                    } else {
                        // Any other element must be the very same instance as the one in
                        // collectContext. If it is not, Integer.MIN_VALUE is returned in place of
                        // the running count.
                        result = element != collectElement ? Integer.MIN_VALUE : count + 1;
                    }
                    return result;
                }
        }
    }
}

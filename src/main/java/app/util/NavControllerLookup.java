/*
 * findNavController walks lazily from a view through a generated chain of views. It maps each view
 * to a value and returns the first kept value as a NavController, failing when there is none.
 * rejectionPropagatingExecutor pairs an executor with a future unless it is the direct executor.
 */
package app.util;

import android.view.View;

import androidx.navigation.NavController;

import java.util.Iterator;
import java.util.concurrent.Executor;

import app.barscanner.ValueMapper;
import com.google.common.util.concurrent.MoreExecutors;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.TransformingSequence;
import navigation.ViewTagProvider;
import scheduling.Callback;

public abstract class NavControllerLookup {
    public static final NavController findNavController(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // generateSequence begins with view itself and keeps applying ViewTagProvider.NEXT, ending
        // when that returns null.
        Sequence viewSequence = SequencesKt.generateSequence(view, ViewTagProvider.NEXT);
        ViewTagProvider transform = ViewTagProvider.TRANSFORM;
        TransformingSequence mappedSequence = new TransformingSequence(viewSequence, transform);
        ValueMapper valueMapper = new ValueMapper(3);
        // The false flag makes FilteringSequence keep the elements for which valueMapper returns
        // false.
        FilteringSequence filteredSequence = new FilteringSequence(mappedSequence, false, valueMapper);
        Iterator iterator = filteredSequence.iterator();
        // Sequences are lazy, so hasNext walks only as far as the first kept element.
        NavController navController = (NavController) (!iterator.hasNext() ? null : iterator.next());
        if (navController != null) {
            return navController;
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }

    public static Executor rejectionPropagatingExecutor(Executor executor, Callback future) {
        // getClass() acts as a null check, throwing NullPointerException for a null executor.
        executor.getClass();
        // The direct executor is returned as is. Every other executor is wrapped together with the
        // future.
        if (executor == MoreExecutors.directExecutor()) {
            return executor;
        }
        return new scheduling.RejectionPropagatingExecutor(executor, future);
    }
}

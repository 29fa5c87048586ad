package app.util;

import android.view.View;

import androidx.navigation.NavController;

import java.util.Iterator;
import java.util.concurrent.Executor;

import app.barscanner.ValueMapper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.TransformingSequence;
import navigation.ViewTagProvider;
import scheduling.Callback;

public abstract class NavControllerLookup {
    /**
     * Walks the view and the views after it via NEXT, maps each with TRANSFORM, filters the result
     * and returns the first match. It throws if nothing matches.
     */
    public static final NavController findNavController(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Sequence viewSequence = SequencesKt.generateSequence(view, ViewTagProvider.NEXT);
        ViewTagProvider transform = ViewTagProvider.TRANSFORM;
        TransformingSequence mappedSequence = new TransformingSequence(viewSequence, transform);
        ValueMapper valueMapper = new ValueMapper(3);
        FilteringSequence filteredSequence = new FilteringSequence(mappedSequence, false, valueMapper);
        Iterator iterator = filteredSequence.iterator();
        NavController navController = (NavController) (!iterator.hasNext() ? null : iterator.next());
        if (navController != null) {
            return navController;
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }

    public static Executor wrapExecutor(Executor executor, Callback callback) {
        // Forces a NullPointerException here for a null executor.
        executor.getClass();
        // F2.C_2.INSTANCE is returned as is. Every other executor is wrapped together with the
        // callback.
        if (executor == F2.C_2.INSTANCE) {
            return executor;
        }
        return new F2.U_2(executor, callback);
    }
}

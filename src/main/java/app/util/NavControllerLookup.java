package app.util;

import android.view.View;

import java.util.concurrent.Executor;

import iteration.ViewIterator;
import app.barscanner.ValueMapper;
import navigation.ActionQueue;
import navigation.ViewTagProvider;
import scheduling.Callback;
import sequences.SequenceGenerators;

public abstract class NavControllerLookup {
    /**
     * Walks the view and the views after it via NEXT, maps each with TRANSFORM, filters the result
     * and returns the first match. It throws if nothing matches.
     */
    public static final ActionQueue findNavController(View view) {
        h5.j_2.e(view, "view");
        o5.g_2 viewSequence = SequenceGenerators.generate(view, ViewTagProvider.NEXT);
        ViewTagProvider transform = ViewTagProvider.TRANSFORM;
        o5.e_2 mappedSequence = new o5.e_2(viewSequence, transform, 2);
        ValueMapper valueMapper = new ValueMapper(3);
        o5.e_2 filteredSequence = new o5.e_2(mappedSequence, valueMapper, 0);
        ViewIterator iterator = new ViewIterator(filteredSequence);
        ActionQueue navController = (ActionQueue) (!iterator.hasNext() ? null : iterator.next());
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

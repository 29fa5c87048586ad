package app.util;

import java.util.Set;

import scheduling.AggregateFutureState;

/**
 * Implementations define both how an AggregateFutureState's entries are gathered into the set and how they
 * are counted.
 */
public abstract class DependencyVisitor {
    public abstract void compareAndSetSeenExceptions(AggregateFutureState state, Set set);

    public abstract int decrementAndGetRemainingCount(AggregateFutureState state);
}

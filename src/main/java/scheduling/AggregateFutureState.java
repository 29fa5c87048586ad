package scheduling;

// Stands for Guava's AggregateFutureState (package-private in Guava): the object whose seen-exceptions
// set and remaining count app.util.DependencyVisitor's subclasses (Guava's AggregateFutureState.AtomicHelper)
// update; only the type is named.
public abstract class AggregateFutureState {
}

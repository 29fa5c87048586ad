package inject;

// Stands for Dagger's dagger.internal.Factory as perf/injection's FirebasePerformanceFactory (a library copy)
// names it.
public interface InstanceFactory extends javax.inject.Provider {
}

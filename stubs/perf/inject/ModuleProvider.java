package perf.inject;

// Stands for javax.inject.Provider as perf/injection's FirebasePerformanceFactory (a library copy) names it.
public interface ModuleProvider extends javax.inject.Provider {
}

package firebase.inject;

// Stands for Firebase's com.google.firebase.inject.Provider as perf/injection's FirebasePerformanceFactory (a
// library copy) names it.
public interface ExecutorHolder {
    Object get();
}

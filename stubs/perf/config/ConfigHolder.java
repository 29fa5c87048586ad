package perf.config;

// Stands for Firebase Performance's ConfigResolver as perf/injection's FirebasePerformanceFactory (a library
// copy) names it: only the type is named.
public final class ConfigHolder {
}

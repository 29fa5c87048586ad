package firebase.app;

// Stands for Firebase's FirebaseApp as perf/injection's FirebasePerformanceFactory (a library copy) names it:
// only the type is named.
public final class FirebaseAppRef {
}

package firebase.installations;

// Stands for Firebase's FirebaseInstallationsApi as perf/injection's FirebasePerformanceFactory (a library copy)
// names it: only the type is named.
public interface InstallationsHandle {
}

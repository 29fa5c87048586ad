package N3;

// Stands for Firebase Performance's AndroidLogger as R8 left it (not served): the logger that
// FirebasePerformance loads statically (its field d); it logs nothing here.
public final class a_2 {
}

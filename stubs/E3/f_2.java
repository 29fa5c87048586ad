package E3;

// Stands for Firebase Installations' FirebaseInstallationsException (obfuscated; not served).
public final class f_2 extends Exception {
}

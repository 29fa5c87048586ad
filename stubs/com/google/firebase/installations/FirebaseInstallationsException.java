package com.google.firebase.installations;

// Stands for Firebase Installations' FirebaseInstallationsException (not served).
public final class FirebaseInstallationsException extends Exception {
}

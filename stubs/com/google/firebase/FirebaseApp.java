package com.google.firebase;

// Stands for Firebase common's FirebaseApp (Firebase common is not served): only the type is named, by
// the Firebase Performance factory copy (perf/injection).
public class FirebaseApp {
}

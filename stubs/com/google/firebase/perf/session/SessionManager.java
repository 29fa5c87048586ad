package com.google.firebase.perf.session;

// Stands for Firebase Performance's SessionManager (not served): only the type is named.
public class SessionManager {
}

package com.google.firebase.perf.config;

// Stands for Firebase Performance's RemoteConfigManager (not served): only the type is named.
public class RemoteConfigManager {
}

package com.google.firebase.perf.config;

// Stands for Firebase Performance's ConfigResolver (not served): only the type is named.
public class ConfigResolver {
}

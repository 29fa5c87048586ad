package androidx.camera.core.impl;

// Stands for an R8-merged helper class of the CameraX/Kotlin internals (obfuscated; CameraX is not
// served) as the app's merged classes name it: m() joins three parts into a message; z() is the cast
// of an unexpected listener, which fails.
public final class f_2 {
    private f_2() {
    }

    public static String m(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static void z(Object listener) {
        throw new ClassCastException("Unexpected listener " + listener);
    }
}

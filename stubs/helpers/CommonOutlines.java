package helpers;

// Stands for an R8-merged class of outlined helpers (obfuscated, it sat in CameraX's package; CameraX is
// not served) as the app's merged classes name it: concat() joins three parts into a message;
// failedListenerCast() is the cast of a listener to a type the build no longer has, which fails.
public final class CommonOutlines {
    private CommonOutlines() {
    }

    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static void failedListenerCast(Object listener) {
        throw new ClassCastException("Unexpected listener " + listener);
    }
}

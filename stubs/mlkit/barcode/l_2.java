package mlkit.barcode;

import java.util.HashMap;

// Stands for ML Kit's shaded Guava ImmutableMap (obfuscated; ML Kit's internals can't be had): a(n, kv, b)
// builds the map of n key/value pairs laid out one after the other in kv.
public final class l_2 extends HashMap<Object, Object> {
    public static l_2 a(int size, Object[] keysAndValues, Object builder) {
        l_2 map = new l_2();
        for (int i = 0; i < size; i++) {
            map.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return map;
    }
}

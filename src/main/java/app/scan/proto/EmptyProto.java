package app.scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z0;

public final class EmptyProto extends h0_2 implements z0 {
    private static final EmptyProto defaultInstance;

    static {
        defaultInstance = new EmptyProto();
        h0_2.h(EmptyProto.class, defaultInstance);
    }

    // Answers the message runtime's requests, selected by method id.
    @Override
    public final Object m(int method, h0_2 argument) {
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new G0_2(defaultInstance, "", null);
            }
            case 3: {
                return new EmptyProto();
            }
            case 4: {
                return new x4.b_2(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
        }
        return null;
    }
}

package app.scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.U_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Z0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z0;

public final class ScanOptions extends h0_2 implements z0 {
    private static final ScanOptions defaultInstance;
    private U_2 format_ = U_2.r;
    private int mode_ = 1;
    private float scale_ = 0.75f;
    private boolean enabled_ = true;
    private Z0_2 settings_;
    private int bitField0_;

    static {
        defaultInstance = new ScanOptions();
        h0_2.h(ScanOptions.class, defaultInstance);
    }

    // Answers the message runtime's requests, selected by method id.
    @Override
    public final Object m(int method, h0_2 argument) {
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {"", "", "", "", "", ""};
                return new G0_2(defaultInstance, "", objects);
            }
            case 3: {
                return new ScanOptions();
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

// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScannerOptions: the formats a
// scanner looks for (ML Kit's format flags; 0 means all).
package com.google.mlkit.vision.barcode;

public class BarcodeScannerOptions {
    private final int formats;

    BarcodeScannerOptions(int formats) {
        this.formats = formats;
    }

    /** The OR of the format flags asked for; 0 is every format. */
    public int getBarcodeFormats() {
        return formats;
    }

    public static class Builder {
        private int formats = 0;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            int all = format;
            for (int more : moreFormats) {
                all |= more;
            }
            this.formats = all;
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats);
        }
    }
}

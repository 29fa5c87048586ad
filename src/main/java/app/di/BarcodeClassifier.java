package app.di;

import text.TextPattern;

public abstract class BarcodeClassifier {
    /**
     * An optional L or l, then 99, five digits, and 99; for example "L991234599".
     */
    public static final TextPattern LOCATION_PATTERN = new TextPattern("^[Ll]?99\\d{5}99$");
    public static final TextPattern STOCK_PATTERN = new TextPattern("^\\d{12}$");

    public static BarcodeType classify(String str) {
        if (str.length() == 0) {
            return BarcodeType.INVALID;
        }
        // Empty input returns INVALID before any match. Stock and location lengths differ, so at
        // most one pattern matches.
        return STOCK_PATTERN.matches(str) ? BarcodeType.STOCK : LOCATION_PATTERN.matches(str) ? BarcodeType.LOCATION : BarcodeType.INVALID;
    }
}

/*
 * Sorts a scanned barcode string into stock, location or invalid using two anchored patterns.
 */
package app.di;

import kotlin.text.Regex;

public abstract class BarcodeClassifier {
    public static final Regex LOCATION_PATTERN = new Regex("^[Ll]?99\\d{5}99$");
    public static final Regex STOCK_PATTERN = new Regex("^\\d{12}$");

    public static BarcodeType classify(String barcode) {
        if (barcode.length() == 0) {
            return BarcodeType.INVALID;
        }
        // Stock is tested first. For example, "123456789012" is stock, "L991234599" is location,
        // and "12345" is invalid; a null barcode throws at length().
        return STOCK_PATTERN.matches(barcode) ? BarcodeType.STOCK : LOCATION_PATTERN.matches(barcode) ? BarcodeType.LOCATION : BarcodeType.INVALID;
    }
}

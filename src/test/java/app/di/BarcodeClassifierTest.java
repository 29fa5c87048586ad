/*
 * Checks how classify sorts strings: twelve digits are stock, a location code counts with or
 * without a leading L, and eleven digits, another leading letter or an empty string are invalid.
 */
package app.di;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BarcodeClassifierTest {
    @Test
    public void stockAndLocationCodes() {
        assertEquals(BarcodeType.STOCK, BarcodeClassifier.classify("123456789012"));
        assertEquals(BarcodeType.LOCATION, BarcodeClassifier.classify("L991234599"));
        assertEquals(BarcodeType.LOCATION, BarcodeClassifier.classify("991234599"));
        assertEquals(BarcodeType.INVALID, BarcodeClassifier.classify("12345678901"));
        assertEquals(BarcodeType.INVALID, BarcodeClassifier.classify("X991234599"));
        assertEquals(BarcodeType.INVALID, BarcodeClassifier.classify(""));
    }
}

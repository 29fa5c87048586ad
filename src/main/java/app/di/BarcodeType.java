/*
 * Result kinds returned by BarcodeClassifier.classify for a scanned code.
 */
package app.di;

public enum BarcodeType {
    STOCK,
    LOCATION,
    INVALID
}

/*
 * Three states of the scan screen: scanning, uploading, or none.
 */
package app.upload;

public enum ScanState {
    SCANNING,
    UPLOADING,
    NONE;

    ScanState() {
    }
}

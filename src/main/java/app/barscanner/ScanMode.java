package app.barscanner;

/**
 * UI state of the bar scanner. ShowPreviewCoroutine draws only while the mode is PREVIEW.
 */
public enum ScanMode {
    CAPTURE,
    PREVIEW,
    OVERVIEW
}

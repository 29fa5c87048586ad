/*
 * Lists two constants, IDLE and UPLOADING, with no extra data.
 */
package app.photos;

public enum UploadState {
    IDLE,
    UPLOADING;

    UploadState() {
    }
}

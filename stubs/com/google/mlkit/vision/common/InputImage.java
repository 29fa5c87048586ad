// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage (vision-common): the real class's
// factories all log through MlKitContext, which needs Firebase components that can't be had here, so
// the vision-common AAR is left out of the build. Holds a camera frame and its rotation for the
// barcode detector stand-in.
package com.google.mlkit.vision.common;

import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.media.Image;

/**
 * Only the media-image factories exist here; ML Kit's InputImage also offers fromBitmap,
 * fromByteArray, fromByteBuffer and fromFilePath.
 */
public class InputImage {
    public static final int IMAGE_FORMAT_YUV_420_888 = ImageFormat.YUV_420_888;

    private final Image mediaImage;
    private final int width;
    private final int height;
    private final int rotationDegrees;

    private InputImage(Image mediaImage, int rotationDegrees) {
        this.mediaImage = mediaImage;
        this.width = mediaImage.getWidth();
        this.height = mediaImage.getHeight();
        this.rotationDegrees = rotationDegrees;
    }

    /** A YUV_420_888 frame turned by rotationDegrees (0, 90, 180 or 270) from upright. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        if (image == null) {
            throw new NullPointerException("Please provide a valid image");
        }
        if (rotationDegrees != 0 && rotationDegrees != 90 && rotationDegrees != 180 && rotationDegrees != 270) {
            throw new IllegalArgumentException("Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        }
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            throw new IllegalArgumentException("Only YUV_420_888 is supported now");
        }
        return new InputImage(image, rotationDegrees);
    }

    /** As fromMediaImage(image, rotationDegrees); the coordinates matrix is not kept. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees, Matrix coordinatesMatrix) {
        return fromMediaImage(image, rotationDegrees);
    }

    public Image getMediaImage() {
        return mediaImage;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public int getFormat() {
        return IMAGE_FORMAT_YUV_420_888;
    }
}

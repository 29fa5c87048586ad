// Stand-in for CameraX's androidx.camera.core.ImageProxy: one analysis frame; closing it lets the
// camera deliver the next one.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getWidth();

    int getHeight();

    int getFormat();

    ImageInfo getImageInfo();

    Image getImage();
}

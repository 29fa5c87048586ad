// Part of the CameraX stand-in: one frame of the CameraFeed as CameraX hands it to an analyzer, an
// ImageProxy over a YUV_420_888 android.media.Image whose planes are computed from the image
// supplied. Closing it lets the camera deliver the next frame.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

final class FeedFrame implements ImageProxy {
    private final int width;
    private final int height;
    private final long timestamp;
    private final int rotationDegrees;
    private final YuvImage image;
    private final Runnable onClose;
    private boolean closed;

    FeedFrame(Bitmap bitmap, int rotationDegrees, Runnable onClose) {
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.timestamp = System.nanoTime();
        this.rotationDegrees = rotationDegrees;
        this.onClose = onClose;
        this.image = new YuvImage(bitmap, timestamp);
    }

    @Override
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        onClose.run();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getFormat() {
        return ImageFormat.YUV_420_888;
    }

    @Override
    public ImageInfo getImageInfo() {
        return new ImageInfo() {
            @Override
            public int getRotationDegrees() {
                return rotationDegrees;
            }

            @Override
            public long getTimestamp() {
                return timestamp;
            }
        };
    }

    @Override
    public Image getImage() {
        return image;
    }

    /** YUV_420_888 planes (BT.601, full range) of a bitmap: Y at full size, U and V at half size. */
    static final class YuvImage extends Image {
        private final int width;
        private final int height;
        private final long timestamp;
        private final Plane[] planes;

        YuvImage(Bitmap bitmap, long timestamp) {
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
            this.timestamp = timestamp;
            int[] argb = new int[width * height];
            bitmap.getPixels(argb, 0, width, 0, 0, width, height);
            int cw = (width + 1) / 2;
            int ch = (height + 1) / 2;
            byte[] y = new byte[width * height];
            byte[] u = new byte[cw * ch];
            byte[] v = new byte[cw * ch];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int c = argb[row * width + col];
                    int r = (c >> 16) & 0xff;
                    int g = (c >> 8) & 0xff;
                    int b = c & 0xff;
                    y[row * width + col] = (byte) clamp(Math.round(0.299f * r + 0.587f * g + 0.114f * b));
                    if ((row & 1) == 0 && (col & 1) == 0) {
                        int i = (row / 2) * cw + col / 2;
                        u[i] = (byte) clamp(Math.round(128 - 0.168736f * r - 0.331264f * g + 0.5f * b));
                        v[i] = (byte) clamp(Math.round(128 + 0.5f * r - 0.418688f * g - 0.081312f * b));
                    }
                }
            }
            planes = new Plane[] {new BytePlane(y, width), new BytePlane(u, cw), new BytePlane(v, cw)};
        }

        private static int clamp(int value) {
            return Math.max(0, Math.min(255, value));
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        /**
         * Does nothing here, while closing a real android.media.Image releases its buffers and
         * makes later access to its planes throw IllegalStateException.
         */
        @Override
        public void close() {
        }
    }

    static final class BytePlane extends Image.Plane {
        private final byte[] data;
        private final int rowStride;

        BytePlane(byte[] data, int rowStride) {
            this.data = data;
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return 1;
        }

        @Override
        public ByteBuffer getBuffer() {
            // Each call copies the plane into a new direct buffer, so writes to the returned
            // buffer never reach the image; Android's Image.Plane hands out the same buffer every
            // time.
            ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
            buffer.put(data);
            buffer.rewind();
            return buffer;
        }
    }
}

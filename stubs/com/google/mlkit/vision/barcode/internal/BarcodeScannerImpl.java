// Stand-in for ML Kit's barcode detector (the ML Kit model can't run off a phone): decodes the
// InputImage for real through ZXing. The frame's luminance (its Y plane) is turned upright by its
// rotation, every code of the formats asked for is read, and each becomes a Barcode with ML Kit's format flag and a box in upright image pixels: a
// linear code's box spans the rows on which that same value reads, a 2D code's box the corners or
// finder patterns ZXing located (finder patterns widened by 3.5 modules to the symbol's edge).
package com.google.mlkit.vision.barcode.internal;

import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.oned.MultiFormatOneDReader;
import com.google.zxing.qrcode.detector.FinderPattern;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public final class BarcodeScannerImpl implements BarcodeScanner {
    private static final int[] ML_KIT_FORMATS = {
            Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODE_39, Barcode.FORMAT_CODE_93, Barcode.FORMAT_CODABAR,
            Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_ITF,
            Barcode.FORMAT_QR_CODE, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E, Barcode.FORMAT_PDF417,
            Barcode.FORMAT_AZTEC};
    private static final BarcodeFormat[] ZXING_FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
            BarcodeFormat.AZTEC};
    private static final EnumSet<BarcodeFormat> LINEAR = EnumSet.of(
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E);

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private volatile boolean closed;

    public BarcodeScannerImpl(BarcodeScannerOptions options) {
        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        int flags = options.getBarcodeFormats();
        for (int i = 0; i < ML_KIT_FORMATS.length; i++) {
            if (flags == Barcode.FORMAT_ALL_FORMATS || (flags & ML_KIT_FORMATS[i]) != 0) {
                formats.add(ZXING_FORMATS[i]);
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    @Override
    public Task<List<Barcode>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new MlKitException("This detector is already closed!", MlKitException.UNAVAILABLE));
        }
        try {
            // Detection runs at once on the calling thread and the Task comes back already
            // complete, where ML Kit runs it on a background executor and completes the Task
            // later.
            return Tasks.forResult(detect(image));
        } catch (RuntimeException e) {
            return Tasks.forException(new MlKitException("Failed to run barcode scanner.", MlKitException.INTERNAL, e));
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    private List<Barcode> detect(InputImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] luminance = luminance(image, width, height);
        int rotation = image.getRotationDegrees();
        luminance = rotate(luminance, width, height, rotation);
        if (rotation == 90 || rotation == 270) {
            int swap = width;
            width = height;
            height = swap;
        }
        List<Result> results = new ArrayList<>();
        for (Result result : decodeAll(luminance, width, height)) {
            results.add(result);
        }
        // ZXing reads linear codes along rows only; a code standing upright is read from the
        // frame turned a quarter anticlockwise, its points turned back: (x, y) -> (width-1-y, x).
        for (Result turned : decodeAll(rotate(luminance, width, height, 270), height, width)) {
            boolean known = false;
            for (Result result : results) {
                known |= result.getText().equals(turned.getText()) && result.getBarcodeFormat() == turned.getBarcodeFormat();
            }
            ResultPoint[] points = turned.getResultPoints();
            if (known || points == null) {
                continue;
            }
            ResultPoint[] back = new ResultPoint[points.length];
            for (int i = 0; i < points.length; i++) {
                back[i] = new ResultPoint(width - 1 - points[i].getY(), points[i].getX());
            }
            results.add(new Result(turned.getText(), turned.getRawBytes(), back, turned.getBarcodeFormat()));
        }
        List<Barcode> barcodes = new ArrayList<>();
        for (Result result : results) {
            int index = -1;
            for (int i = 0; i < ZXING_FORMATS.length; i++) {
                if (ZXING_FORMATS[i] == result.getBarcodeFormat()) {
                    index = i;
                }
            }
            if (index < 0 || result.getResultPoints() == null || result.getResultPoints().length == 0) {
                continue;
            }
            Rect box = LINEAR.contains(result.getBarcodeFormat())
                    ? linearBox(result, luminance, width, height)
                    : pointsBox(result.getResultPoints(), width, height);
            barcodes.add(new Barcode(result.getText(), ML_KIT_FORMATS[index], box));
        }
        return barcodes;
    }

    private Result[] decodeAll(byte[] luminance, int width, int height) {
        try {
            return new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binary(luminance, width, height), hints);
        } catch (NotFoundException e) {
            return new Result[0];
        }
    }

    /** The Y plane of the frame: its luminance, one byte a pixel. */
    private static byte[] luminance(InputImage image, int width, int height) {
        byte[] out = new byte[width * height];
        // Only the media image's first plane is read, where ML Kit also takes images built from
        // bitmaps or byte buffers.
        Image.Plane plane = image.getMediaImage().getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[y * width + x] = buffer.get(y * rowStride + x * pixelStride);
            }
        }
        return out;
    }

    /** Turns the image clockwise by the given degrees, as ML Kit reads it upright. */
    private static byte[] rotate(byte[] in, int w, int h, int degrees) {
        if (degrees == 0) {
            return in;
        }
        byte[] out = new byte[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                byte v = in[y * w + x];
                if (degrees == 90) {
                    out[x * h + (h - 1 - y)] = v;
                } else if (degrees == 180) {
                    out[(h - 1 - y) * w + (w - 1 - x)] = v;
                } else {
                    out[(w - 1 - x) * h + y] = v;
                }
            }
        }
        return out;
    }

    private static BinaryBitmap binary(byte[] luminance, int width, int height) {
        return new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)));
    }

    private static Rect pointsBox(ResultPoint[] points, int width, int height) {
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        float margin = 0f;
        for (ResultPoint p : points) {
            left = Math.min(left, p.getX());
            top = Math.min(top, p.getY());
            right = Math.max(right, p.getX());
            bottom = Math.max(bottom, p.getY());
            if (p instanceof FinderPattern) {
                margin = Math.max(margin, 3.5f * ((FinderPattern) p).getEstimatedModuleSize());
            }
        }
        return new Rect(Math.max(0, Math.round(left - margin)), Math.max(0, Math.round(top - margin)),
                Math.min(width, Math.round(right + margin)), Math.min(height, Math.round(bottom + margin)));
    }

    /**
     * A linear code reads along a line; its box is that line widened to every neighbouring row (or
     * column, for a code standing upright) on which the same value reads.
     */
    private Rect linearBox(Result result, byte[] luminance, int width, int height) {
        ResultPoint[] points = result.getResultPoints();
        ResultPoint a = points[0];
        ResultPoint b = points[points.length - 1];
        boolean horizontal = Math.abs(b.getX() - a.getX()) >= Math.abs(b.getY() - a.getY());
        if (horizontal) {
            int row = Math.round((a.getY() + b.getY()) / 2f);
            int[] rows = readingRows(binary(luminance, width, height), width, height, row, result.getText());
            return new Rect(Math.round(Math.min(a.getX(), b.getX())), rows[0],
                    Math.round(Math.max(a.getX(), b.getX())) + 1, rows[1] + 1);
        }
        // Turned a quarter anticlockwise, the upright code lies along row (width - 1 - x).
        byte[] turned = rotate(luminance, width, height, 270);
        int column = Math.round((a.getX() + b.getX()) / 2f);
        int[] rows = readingRows(binary(turned, height, width), height, width, width - 1 - column, result.getText());
        return new Rect(width - 1 - rows[1], Math.round(Math.min(a.getY(), b.getY())),
                width - rows[0], Math.round(Math.max(a.getY(), b.getY())) + 1);
    }

    private int[] readingRows(BinaryBitmap bitmap, int width, int height, int row, String text) {
        MultiFormatOneDReader reader = new MultiFormatOneDReader(hints);
        int top = Math.max(0, Math.min(height - 1, row));
        int bottom = top;
        while (top > 0 && reads(reader, bitmap, top - 1, text)) {
            top--;
        }
        while (bottom < height - 1 && reads(reader, bitmap, bottom + 1, text)) {
            bottom++;
        }
        return new int[] {top, bottom};
    }

    private boolean reads(MultiFormatOneDReader reader, BinaryBitmap bitmap, int row, String text) {
        try {
            BitArray bits = bitmap.getBlackRow(row, null);
            return text.equals(reader.decodeRow(row, bits, hints).getText());
        } catch (ReaderException e) {
            return false;
        }
    }
}

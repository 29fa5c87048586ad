/*
 * Owns the ML Kit barcode scanner client and recreates it from format switches stored in shared
 * preferences. The constructor starts with a client that accepts every format. rebuildScanner
 * closes the current client, gathers the format constants whose preference keys are on, and builds
 * a new client from them. process hands each frame to the fragment's image handler, and
 * getScanFlow returns whichever client is current.
 */
package app.camera;

import app.barscanner.FragmentHolder;
import app.barscanner.ImageAnalyzerFunction;

import app.signin.ScannerSettings;

import kotlin.LazyKt;

import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.taltavex.app.fragments.BarScannerFragment;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

/**
 * Holds the ML Kit barcode scanner, built from the barcode formats enabled in the settings.
 */
public final class BarcodeProcessor {

    public BarcodeScanner scanner;
    /**
     * Volatile, so a value written on one thread is visible to readers on another without locking.
     */
    public volatile String lastValue = "";

    public volatile int repeatCount = 0;
    public final FragmentHolder fragmentHolder;
    public final ScannerSettings settings;

    public final Lazy toneGenerator;

    public BarcodeProcessor(ScannerSettings settings, FragmentHolder fragmentHolder) {
        this.settings = settings;
        this.fragmentHolder = fragmentHolder;

        // Initialize scanner with default options (will be rebuilt based on settings)
        BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(0) // 0 enables all formats
                .build();
        // The field is assigned here, so it is non-null from construction on; rebuildScanner only
        // replaces it.
        this.scanner = BarcodeScanning.getClient(options);

        // Lazy defers the factory call until the value is first read, not construction time.
        this.toneGenerator = LazyKt.lazy(new ScannerResourceFactory(0));
        new Handler(Looper.getMainLooper());
    }

    /** The scanner under the name BarScannerFragment closes it by. */
    public BarcodeScanner getScanFlow() {
        return scanner;
    }

    /**
     * Analyses one camera frame for the fragment: the frame step of ImageAnalyzerFunction (kind 0),
     * which reads the fragment's viewfinder rect itself.
     */
    public void process(ImageProxy image, RectF viewfinderRect) {
        new ImageAnalyzerFunction(1, fragmentHolder.fragment, BarScannerFragment.class, "onImageAvailable", "onImageAvailable(Landroidx/camera/core/ImageProxy;)V", 0, 0).invoke(image);
    }

    /**
     * Rebuilds the scanner with current settings.
     * Call this when barcode format settings change.
     */
    public void rebuildScanner() {
        // The old client is closed first to release its resources; the field keeps pointing at the
        // closed client until the new one is assigned at the end.
        scanner.close();

        // Collect the ML Kit format constants enabled in the preferences
        ArrayList<Integer> formats = new ArrayList<>();
        SharedPreferences preferences = (SharedPreferences) settings.preferences;
        // Group switch for the one-dimensional formats, on by default; when it is off, none of the
        // per-format switches below are read. With untouched preferences only the two keys that
        // default to true here add values, giving [1, 2].
        if (preferences.getBoolean("barcode_1d", true)) {
            if (preferences.getBoolean("barcode_ean_13", false)) {
                formats.add(32);
            }
            if (preferences.getBoolean("barcode_ean_8", false)) {
                formats.add(64);
            }
            if (preferences.getBoolean("barcode_upc_a", false)) {
                formats.add(512);
            }
            if (preferences.getBoolean("barcode_upc_e", false)) {
                formats.add(1024);
            }
            if (preferences.getBoolean("barcode_code_128", true)) {
                formats.add(1);
            }
            if (preferences.getBoolean("barcode_code_39", true)) {
                formats.add(2);
            }
            if (preferences.getBoolean("barcode_code_93", false)) {
                formats.add(4);
            }
            if (preferences.getBoolean("barcode_itf", false)) {
                formats.add(128);
            }
            if (preferences.getBoolean("barcode_codabar", false)) {
                formats.add(8);
            }
        }
        // Same gating for the two-dimensional group; all of its per-format switches default to
        // off, so by default it adds nothing.
        if (preferences.getBoolean("barcode_2d", true)) {
            if (preferences.getBoolean("barcode_qr", false)) {
                formats.add(256);
            }
            if (preferences.getBoolean("barcode_data_matrix", false)) {
                formats.add(16);
            }
            if (preferences.getBoolean("barcode_pdf417", false)) {
                formats.add(2048);
            }
            if (preferences.getBoolean("barcode_aztec", false)) {
                formats.add(4096);
            }
        }

        BarcodeScannerOptions options;
        // The builder takes the first format as its own argument and the rest as varargs, so the
        // list is split: for the default [1, 2], first is 1 and rest is {2}.
        if (formats.size() >= 2) {
            BarcodeScannerOptions.Builder builder = new BarcodeScannerOptions.Builder();
            int first = ((Number) formats.get(0)).intValue();
            int[] rest = CollectionsKt.toIntArray(
                    CollectionsKt.drop(formats, 1)
            );
            options = builder.setBarcodeFormats(first, Arrays.copyOf(rest, rest.length)).build();
        } else if (formats.size() == 1) {
            options = new BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(((Number) formats.get(0)).intValue())
                    .build();
        } else {
            // An empty list, for example with both group switches off, falls back to 0, the same
            // all-formats setting the constructor uses.
            options = new BarcodeScannerOptions.Builder().setBarcodeFormats(0).build();
        }

        this.scanner = BarcodeScanning.getClient(options);
        Log.d("BarcodeProcessor", "Barcode scanner rebuilt with " + formats.size() + " formats");
    }
}

/*
 * Builds one of two resources chosen by kind whenever invoke is called. Kind 0 gives a
 * ToneGenerator on the notification stream at maximum volume, or null when its construction
 * throws. Any other kind gives an OkHttpClient. Every call builds a new instance.
 */
package app.camera;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Log;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class ScannerResourceFactory implements Function0 {

    /**
     * Fixed at construction; 0 selects the tone generator, every other value the HTTP client.
     */
    public final int kind;

    public ScannerResourceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Tone used for scan feedback; null when the device cannot create one
                try {
                    return new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
                } catch (Exception e) {
                    Log.e("BarcodeProcessor", "ToneGenerator init failed", e);
                    return null;
                }
            default:
                return new OkHttpClient();
        }
    }
}

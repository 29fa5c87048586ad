/*
 * Times start()/close() spans in microseconds and folds each duration into a running frame count
 * and min/max. start() stamps the time, and close() records the span through recordElapsed and
 * recordFrame. recordFrame calls FrameStatsLog.report() on every 50th frame and restarts the
 * statistics after a pause of a second or more, and after every 500 frames.
 */
package app.util;

import android.os.SystemClock;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Locale;

public class FrameTimer implements Closeable {
    public static final HashMap CACHE = new HashMap<>();
    public int frameCount;
    public long lastFrameTimeMicros;
    /**
     * The sentinels sit at the int extremes, so the first recorded frame replaces both min and
     * max.
     */
    public long maxFrameTime = -2147483648L;
    public long minFrameTime = 2147483647L;
    public long startTimeMicros;

    public FrameTimer(String tag) {
    }

    public void recordFrame(long frameTime) {
        long nowMicros = SystemClock.elapsedRealtimeNanos() / 1000L;
        long lastMicros = this.lastFrameTimeMicros;
        // a gap of at least one second starts the statistics over
        if (lastMicros != 0L && nowMicros - lastMicros >= 1000000L) {
            this.frameCount = 0;
            this.startTimeMicros = 0L;
            this.minFrameTime = 2147483647L;
            this.maxFrameTime = -2147483648L;
        }
        this.lastFrameTimeMicros = nowMicros;
        this.frameCount++;
        this.minFrameTime = Math.min(this.minFrameTime, frameTime);
        this.maxFrameTime = Math.max(this.maxFrameTime, frameTime);
        if (this.frameCount % 50 == 0) {
            Locale locale = Locale.US;
            FrameStatsLog.report();
        }
        if (this.frameCount % 500 == 0) {
            this.frameCount = 0;
            this.startTimeMicros = 0L;
            this.minFrameTime = 2147483647L;
            this.maxFrameTime = -2147483648L;
        }
    }

    @Override
    public void close() {
        long startMicros = this.startTimeMicros;
        // startTimeMicros is zero until start() runs, and again after any statistics reset, so
        // close() needs a fresh start() after a reset.
        if (startMicros == 0L) {
            throw new IllegalStateException("Did you forget to call start()?");
        }
        recordElapsed(startMicros);
    }

    public void recordElapsed(long startMicros) {
        recordFrame((SystemClock.elapsedRealtimeNanos() / 1000L) - startMicros);
    }

    public void start() {
        this.startTimeMicros = SystemClock.elapsedRealtimeNanos() / 1000L;
    }
}

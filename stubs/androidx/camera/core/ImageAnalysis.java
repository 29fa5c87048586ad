// Stand-in for CameraX's androidx.camera.core.ImageAnalysis: hands the frames of the bound camera to
// the analyzer on its executor, one at a time (the next after the analyzer closed the previous one).
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    /**
     * Kept only for its getter: every supplied frame is delivered and none is dropped, even under
     * STRATEGY_KEEP_ONLY_LATEST, which in CameraX keeps only the newest frame.
     */
    private final int backpressureStrategy;
    volatile Executor executor;
    volatile Analyzer analyzer;

    ImageAnalysis(int backpressureStrategy) {
        this.backpressureStrategy = backpressureStrategy;
    }

    public int getBackpressureStrategy() {
        return backpressureStrategy;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
        FeedCamera camera = boundCamera;
        if (camera != null) {
            camera.pump();
        }
    }

    public void clearAnalyzer() {
        this.analyzer = null;
        this.executor = null;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(backpressureStrategy);
        }
    }
}

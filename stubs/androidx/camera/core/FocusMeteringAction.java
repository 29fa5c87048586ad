// Stand-in for CameraX's androidx.camera.core.FocusMeteringAction: a focus/exposure request at a point.
package androidx.camera.core;

import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 1 << 1;
    public static final int FLAG_AWB = 1 << 2;

    private final MeteringPoint point;
    private final int flags;
    private final long autoCancelMillis;

    FocusMeteringAction(Builder builder) {
        this.point = builder.point;
        this.flags = builder.flags;
        this.autoCancelMillis = builder.autoCancelMillis;
    }

    public MeteringPoint getPoint() {
        return point;
    }

    public int getFlags() {
        return flags;
    }

    public long getAutoCancelDurationInMillis() {
        return autoCancelMillis;
    }

    public static final class Builder {
        final MeteringPoint point;
        final int flags;
        long autoCancelMillis = 5000;

        /**
         * No check on the flags here, while CameraX's Builder rejects a mode outside the FLAG_AF,
         * FLAG_AE and FLAG_AWB combinations.
         */
        public Builder(MeteringPoint point, int flags) {
            this.point = point;
            this.flags = flags;
        }

        public Builder setAutoCancelDuration(long duration, TimeUnit unit) {
            this.autoCancelMillis = unit.toMillis(duration);
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}

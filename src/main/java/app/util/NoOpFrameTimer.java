/*
 * A FrameTimer whose timing methods all do nothing, shared as NO_OP. Callers can time
 * unconditionally without collecting statistics or tripping close()'s start check.
 */
package app.util;

public final class NoOpFrameTimer extends FrameTimer {
    public static final NoOpFrameTimer NO_OP = new NoOpFrameTimer("unusedTag");

    @Override
    public final void close() {
    }

    @Override
    public final void recordElapsed(long startMicros) {
    }

    @Override
    public final void recordFrame(long frameTime) {
    }

    public NoOpFrameTimer(String tag) {
        super(tag);
    }

    @Override
    public final void start() {
    }
}

package measurement;

import android.os.Bundle;

import com.google.android.gms.common.util.Clock;

// Stands for play-services-measurement's central object (obfuscated, not served) as the copy in
// app.telemetry.CompatAdapter reads it: storedState its stored state, logs its log, config its config, clock its
// clock, events its event writer; isEnabled() whether measurement is on, resetter() what a timed-out session resets;
// checkInitialized checks that a component was made. Only named.
public abstract class MeasurementComponents {
    public State storedState;
    public Logs logs;
    public Config config;
    public Clock clock;
    public Events events;

    public abstract boolean isEnabled();

    public abstract Resetter resetter();

    public static void checkInitialized(State component) {
        throw new UnsupportedOperationException("play-services-measurement is not in this build");
    }

    public static void checkInitialized(Events component) {
        throw new UnsupportedOperationException("play-services-measurement is not in this build");
    }

    public static void checkInitialized(Logs component) {
        throw new UnsupportedOperationException("play-services-measurement is not in this build");
    }

    public abstract static class State {
        public Flag startNewSession;
        public Value lastActivityMillis;
        public Value sessionId;
        public Text referrer;

        public abstract boolean hasSessionTimedOut(long timestampMillis);
    }

    public abstract static class Flag {
        public abstract boolean get();

        public abstract void set(boolean value);
    }

    public abstract static class Value {
        public abstract void set(long value);
    }

    public abstract static class Text {
        public abstract String get();
    }

    public abstract static class Logs {
        public Logger sessionLog;
    }

    public abstract static class Logger {
        public abstract void log(String message);

        public abstract void log(Object value, String message);
    }

    public abstract static class Config {
        public abstract boolean isEnabled(String appId, Object flag);
    }

    public abstract static class Events {
        public abstract void setUserProperty(long timestampMillis, Object value, String origin, String name);

        public abstract void logEvent(long timestampMillis, long elapsedMillis, Bundle params, String origin, String name);
    }

    public abstract static class Resetter {
        public abstract void reset();
    }
}

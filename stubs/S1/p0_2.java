package S1;

import android.os.Bundle;

import com.google.android.gms.common.util.Clock;

// Stands for play-services-measurement's service (obfuscated, not served) as the copy in
// app.telemetry.CompatAdapter reads it: u its stored state, v its log, t its config, A its clock, C its event
// writer; j, k and l check that a component was made. Only named.
public abstract class p0_2 {
    public State u;
    public Logs v;
    public Config t;
    public Clock A;
    public Events C;

    public abstract boolean a();

    public abstract Reset q();

    public static void j(Object component) {
        throw new UnsupportedOperationException("play-services-measurement is not in this build");
    }

    public static void k(Object component) {
        throw new UnsupportedOperationException("play-services-measurement is not in this build");
    }

    public static void l(Object component) {
        throw new UnsupportedOperationException("play-services-measurement is not in this build");
    }

    public abstract static class State {
        public Flag B;
        public Value F;
        public Value G;
        public Text L;

        public abstract boolean x(long timestampMillis);
    }

    public abstract static class Flag {
        public abstract boolean a();

        public abstract void b(boolean value);
    }

    public abstract static class Value {
        public abstract void b(long value);
    }

    public abstract static class Text {
        public abstract String c();
    }

    public abstract static class Logs {
        public Log D;
    }

    public abstract static class Log {
        public abstract void a(String message);

        public abstract void b(Object value, String message);
    }

    public abstract static class Config {
        public abstract boolean x(String appId, Object flag);
    }

    public abstract static class Events {
        public abstract void y(long timestampMillis, Object value, String origin, String name);

        public abstract void v(long timestampMillis, long elapsedMillis, Bundle params, String origin, String name);
    }

    public abstract static class Reset {
        public abstract void t();
    }
}

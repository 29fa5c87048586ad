package measurement;

// Stands for play-services-measurement's consent helpers (obfuscated, not served; named by the copy in
// app.telemetry.CompatAdapter): statusFromCode(code) the consent status for a one-character code. Only named.
public final class ConsentCodes {
    public static ConsentStatus statusFromCode(char code) {
        throw new UnsupportedOperationException("play-services-measurement is not in this build");
    }
}

package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The scanner preferences (formats, validation, scan count, viewfinder, auto zoom) and, as its
 * nested holder, the privacy settings. Callers read the same preferences as {@code preferences} or
 * {@code prefs}, and the privacy holder as {@code nested} or {@code privacySettings}; the privacy
 * holder keeps its own preferences and, as its {@code nested}, the Context.
 */
public final class ScannerSettings {
    public final SharedPreferences preferences;
    public final SharedPreferences prefs;
    public final Object nested;
    public final Object privacySettings;

    public ScannerSettings(Context context) {
        this(context.getSharedPreferences("scanner_settings", Context.MODE_PRIVATE),
                new ScannerSettings(context.getSharedPreferences("privacy", Context.MODE_PRIVATE), context));
    }

    /** The int is the tag under which R8 merged this class's constructors; every caller's tag gives the scanner settings. */
    public ScannerSettings(Context context, int kind) {
        this(context);
    }

    private ScannerSettings(SharedPreferences preferences, Object nested) {
        this.preferences = preferences;
        this.prefs = preferences;
        this.nested = nested;
        this.privacySettings = nested;
    }
}

/*
 * The public constructor builds two instances. The outer one reads the scanner_settings
 * preferences file. The inner one, made by the private constructor, reads the privacy file and
 * keeps the Context itself.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The scanner preferences (formats, validation, scan count, viewfinder, auto zoom) and, as its
 * {@code nested} holder, the privacy settings. The privacy holder keeps its own preferences and, as
 * its {@code nested}, the Context.
 */
public final class ScannerSettings {
    public final SharedPreferences preferences;
    public final Object nested;

    public ScannerSettings(Context context) {
        // So outer.nested is a ScannerSettings and inner.nested is a Context; readers cast nested
        // according to the level they hold.
        this(context.getSharedPreferences("scanner_settings", Context.MODE_PRIVATE),
                new ScannerSettings(context.getSharedPreferences("privacy", Context.MODE_PRIVATE), context));
    }

    private ScannerSettings(SharedPreferences preferences, Object nested) {
        this.preferences = preferences;
        this.nested = nested;
    }
}

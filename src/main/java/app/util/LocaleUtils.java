/*
 * Turns a language code into a Locale, treating auto as the system's first locale, and uses it in
 * two ways. getDisplayName names the language in itself with a capital first letter. onAttach
 * makes the locale the JVM default and returns a context carrying it.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.di.PrefsStore;

import java.util.Locale;

/**
 * The app's language helper: the language codes the settings offer ("auto", "nl", "en", "fr";
 * "auto" is the device's language), their display names, and the chosen code (PrefsStore
 * "app_language") applied to a context when the activity starts.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    private static Locale toLocale(String code) {
        return "auto".equals(code) ? Resources.getSystem().getConfiguration().getLocales().get(0) : new Locale(code);
    }

    /** The language's name in that language, e.g. "nl" gives "Nederlands". */
    public static String getDisplayName(String code) {
        Locale locale = toLocale(code);
        String name = locale.getDisplayLanguage(locale);
        // fr gives français, capitalised with the French locale to Français; an empty display name
        // falls back to the code as given.
        return name.isEmpty() ? code : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    /** A context whose resources use the stored language; for an activity's attachBaseContext. */
    public static Context onAttach(Context base) {
        Locale locale = toLocale(new PrefsStore(base).getString("app_language", "auto"));
        // setDefault is process-wide, so later formatting anywhere in the app follows this locale.
        Locale.setDefault(locale);
        // The base configuration is copied, so only the returned context sees the change.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }
}

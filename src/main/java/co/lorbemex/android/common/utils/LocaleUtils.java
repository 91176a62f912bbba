/*
 * Reads and changes the locale of a context's resources. setLanguage parses a language tag and
 * compares it with the shown locale. It updates the resources only when the two differ.
 */
package co.lorbemex.android.common.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The locale the SDK's screens show.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    public static Locale getLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // The first locale of the list is the one shown; an empty list falls back to the JVM
        // default.
        return configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
    }

    public static Locale getCurrentLocale(Context context) {
        return getLocale(context);
    }

    @SuppressWarnings("deprecation")
    public static void setLocale(Context context, Locale locale) {
        // The current configuration is copied, so only the locale changes and every other setting
        // is kept.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    public static void applyLocale(Context context, Locale locale) {
        setLocale(context, locale);
    }

    /**
     * A language code such as "es" or "pt-BR". Returns whether the shown locale changed.
     */
    public static boolean setLanguage(Context context, String language) {
        // Tags use hyphens; for example "pt-BR" gives language pt and country BR.
        Locale locale = Locale.forLanguageTag(language);
        if (locale.equals(getLocale(context))) {
            return false;
        }
        setLocale(context, locale);
        return true;
    }
}

/*
 * Resolves the saved language to a Locale and pushes it into Languages.locale and into a context's
 * configuration. getSavedLocale reads the index from LanguagePrefs and maps it through
 * Languages.getLanguage, falling back to the device's first locale when that lookup gives null.
 * wrap builds a new configured context, while applyLocale rewrites the given context's resources
 * in place. Both set Languages.locale first, so it always matches the configuration they apply.
 */
package lib.language.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import app.language.Language;
import app.language.Languages;
import lib.language.store.LanguagePrefs;

/**
 * Applies the saved language: its Locale becomes Languages.locale and the configuration of the
 * contexts it is given. With no saved language (-1) the system locale is used.
 */
public class LocaleHelper {
    public static Locale getSavedLocale(Context context) {
        Language language = Languages.getLanguage(LanguagePrefs.getLanguage(context));
        if (language != null) {
            return language.getLocale();
        }
        // Resources.getSystem() reflects the device configuration, so a locale already forced onto
        // the app's own resources does not feed back into this fallback.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * Returns a context whose resources use the saved language, for attachBaseContext.
     */
    public static Context wrap(Context context) {
        Locale locale = getSavedLocale(context);
        Languages.locale = locale;
        // The current configuration is copied so font scale, density and the rest stay unchanged;
        // only locale and layout direction are replaced.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * Puts the saved language into the application's own resources.
     */
    public static void applyLocale(Context context) {
        Locale locale = getSavedLocale(context);
        Languages.locale = locale;
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}

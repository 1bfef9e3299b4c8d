/*
 * Sets up process-wide state when the application starts and keeps the locale applied afterwards.
 * onCreate first stores this object in StaticContextProvider and initialises LanguagePrefs. It
 * then runs the consent check and ProviderUpdater.install and registers the supported languages
 * before applying the locale. Last, it hands WorkoutManager a WebConfig that maps path ids 3, 4
 * and 5 to level names. onConfigurationChanged applies the locale again after each configuration
 * change.
 */
package landador.kegelexercises.pelvicfloor.pfm.base;

import android.content.res.Configuration;

import androidx.multidex.MultiDexApplication;

import app.language.Languages;
import lib.language.core.LocaleHelper;

import lib.language.store.LanguagePrefs;

import app.progress.timer.WebConfig;

import app.config.WorkoutCache;

import app.ui.AppConfigCondition;

import app.workout.WorkoutManager;

import lib.services.ProviderUpdater;

import app.ads.ConsentChecker;

public class App extends MultiDexApplication {
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Runs after super, so the LocaleHelper locale is applied on top of the configuration the
        // framework has just handled.
        LocaleHelper.applyLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context that TtsPreferences (app.prefs.context.BasePreferences) opens "tts_sp" with.
        app.prefs.context.StaticContextProvider.appContext = this;
        // Runs before initLibraries, which reads the stored language through
        // LanguagePrefs.getLanguage.
        LanguagePrefs.init(this);

        ConsentChecker.check();
        // If the first install throws, it is tried once more; an exception from the second attempt
        // is not caught and ends onCreate.
        try {
            ProviderUpdater.install(this);
        } catch (Exception e) {
            ProviderUpdater.install(this);
        }

        initLibraries();
        // Called after initLibraries, so a language index stored there on first launch is already
        // in LanguagePrefs when the locale is applied.
        LocaleHelper.applyLocale(this);

        WebConfig.Builder builder = new WebConfig.Builder();
        builder.setUrl("");
        // Keys 3, 4 and 5 are the same path ids that WorkoutLandador.applyLevel passes for advanced,
        // beginner and intermediate.
        builder.putParam(3, "advanced");
        builder.putParam(4, "beginner");
        builder.putParam(5, "intermediate");
        builder.setFullscreen(true);
        builder.setSink(new AppConfigCondition(this));
        WorkoutManager.init(this, builder.build());
    }

    public final void initLibraries() {
        Languages.setLanguages(Languages.getEnglish(), Languages.getFrench(), Languages.getItalian(), Languages.getGerman(),
                Languages.getSpanish(), Languages.getRussian(), Languages.getPortuguese(),
                Languages.getDutch(), Languages.getPolish(),
                Languages.getJapanese(), Languages.getKorean(),
                Languages.getTurkish(), Languages.getArabic(),
                Languages.getIndonesian(), Languages.getChineseSimplified(), Languages.getChineseTraditional());

        // -1 means no language is stored yet. Only in that case, when WorkoutCache.isRtl is true
        // and the current Languages.locale language is not "ar", is index 0 written.
        if (LanguagePrefs.getLanguage(this) == -1) {
            if (WorkoutCache.isRtl(this) && !Languages.locale.getLanguage().toLowerCase().equals("ar")) {
                LanguagePrefs.setLanguage(this, 0);
            }
        }
        Languages.setDebug(true);
    }
}

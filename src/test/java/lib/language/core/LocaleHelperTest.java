/*
 * Checks that LocaleHelper.wrap turns the saved language index in LanguagePrefs into the wrapped
 * context's first locale. It also sets Languages.locale. With no index saved (-1), wrap keeps the
 * system language. The list of language names has 16 entries.
 */
package lib.language.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import app.language.Languages;
import lib.language.store.LanguagePrefs;

@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {

    @Test
    public void savedLanguageIndexGivesItsLocale() {
        Context app = RuntimeEnvironment.getApplication();
        // App.initLibraries set the 16 languages: index 1 is French, index 15 Traditional Chinese.
        LanguagePrefs.setLanguage(app, 1);
        // The index is stored and read back unchanged before wrap uses it.
        assertEquals(1, LanguagePrefs.getLanguage(app));
        Context wrapped = LocaleHelper.wrap(app);
        assertEquals(Locale.FRENCH, wrapped.getResources().getConfiguration().getLocales().get(0));
        // wrap also updates the shared Languages.locale, not only the returned context.
        assertEquals(Locale.FRENCH, Languages.locale);

        LanguagePrefs.setLanguage(app, 15);
        // A new index takes effect on the next wrap, with nothing cached from the previous call.
        assertEquals(Locale.TAIWAN, LocaleHelper.wrap(app).getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void noSavedLanguageKeepsTheSystemLocale() {
        Context app = RuntimeEnvironment.getApplication();
        // Preferences start empty in each test, so no language is saved and -1 comes back.
        assertEquals(-1, LanguagePrefs.getLanguage(app));
        Context wrapped = LocaleHelper.wrap(app);
        // Only the language is compared, so a default locale with a country still passes.
        assertEquals(Locale.getDefault().getLanguage(), wrapped.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(16, Languages.getLanguageNames().length);
    }
}

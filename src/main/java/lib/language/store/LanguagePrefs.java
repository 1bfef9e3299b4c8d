/*
 * Keeps the chosen language index under one int key in a private preferences file; getLanguage
 * returns -1 when nothing was saved.
 */
package lib.language.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The language the user chose, saved as an index into Languages; -1 means none was chosen and the
 * system language is used.
 */
public class LanguagePrefs {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("language_sp", Context.MODE_PRIVATE);
    }

    /**
     * Initialises the shared instance on first use, so callers need not call init themselves.
     */
    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            init(context);
        }
        return prefs;
    }

    public static int getLanguage(Context context) {
        return getPrefs(context).getInt("language_index", -1);
    }

    public static void setLanguage(Context context, int index) {
        // commit writes synchronously, so the value is stored before any restart that follows the
        // call.
        getPrefs(context).edit().putInt("language_index", index).commit();
    }
}

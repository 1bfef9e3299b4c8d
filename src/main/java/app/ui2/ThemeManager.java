/*
 * Resolves theme-specific resources by appending a stored suffix such as "_purple" to a base
 * resource name and looking the result up by name. The suffix is read once from shared
 * preferences, with "_purple" as the default, and cached in themeName. setThemeName replaces and
 * persists it, and every lookup uses the cached value.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class ThemeManager {

    public String themeName;
    public Context context;
    public static ThemeManager instance;

    public ThemeManager(Context context) {
        this.context = context;
        // Filled during construction, so the lookup methods can append themeName directly.
        themeName = getThemeName();
    }

    /**
     * The context from the first call is kept for all later lookups.
     */
    public static synchronized ThemeManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeManager(context);
        }
        return instance;
    }

    public int getThemeLabelRes() {
        // Any suffix other than purple, pink or blue maps to the green label.
        if (getThemeName().equals("_purple")) {
            return R.string.purple;
        } else if (getThemeName().equals("_pink")) {
            return R.string.pink;
        } else if (getThemeName().equals("_blue")) {
            return R.string.blue;
        } else {
            return R.string.green;
        }
    }

    public int getThemeDrawableId(String name) {
        // For example, base "bg" with suffix "_pink" looks up the drawable "bg_pink";
        // getIdentifier returns 0 when no such resource exists.
        String resName = name + themeName;
        int resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        return resId;
    }

    public Drawable getThemeDrawable(String name) {
        // A missing name yields id 0, and getDrawable then throws Resources.NotFoundException.
        return context.getResources().getDrawable(getThemeDrawableId(name));
    }

    public String getThemeName() {
        if (themeName == null) {
            SharedPreferences sp = AppUtils.getPrefs(context);
            themeName = sp.getString("theme_name", "_purple");
        }
        return themeName;
    }

    public int getThemeColor(String colorName) {
        String resName = colorName + themeName;
        int resId = context.getResources().getIdentifier(resName, "color", context.getPackageName());
        // Follows the same naming rule as drawables; an unknown colour name gives id 0, and
        // getColor then throws.
        return context.getResources().getColor(resId);
    }

    public void setThemeName(Context context, String themeName) {
        // The cache changes at once, while the preference write through apply happens
        // asynchronously; the context passed in is used only for that write.
        this.themeName = themeName;

        SharedPreferences sp = AppUtils.getPrefs(context);
        sp.edit().putString("theme_name", themeName).apply();
    }

    public int getThemeColorId(String colorName) {
        String resName = colorName + themeName;
        // Returns the id without resolving the colour, so callers get 0 for a missing name rather
        // than an exception.
        int resId = context.getResources().getIdentifier(resName, "color", context.getPackageName());
        return resId;
    }
}

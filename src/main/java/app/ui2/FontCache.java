/*
 * Lazily creates and caches three typefaces in one shared instance: two Roboto weights read from
 * system font files and a DIN face read from the app's assets. Each getter loads its font on the
 * first call and returns the cached object after that.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Typeface;

public class FontCache {

	public Typeface regularFont;
	public Typeface mediumFont;
	public Typeface dinFont;

	public static FontCache instance;

	public synchronized static FontCache getInstance() {
		if (instance == null) {
			instance = new FontCache();
		}
		return instance;
	}

	public Typeface getMediumFont() {
		if (mediumFont == null) {
			try {
				// If the file cannot be loaded, the default typeface is cached instead, so later
				// calls do not retry.
				mediumFont = Typeface.createFromFile("/system/fonts/Roboto-Medium.ttf");
			} catch (Exception ex) {
				mediumFont = Typeface.DEFAULT;
			}
		}
		return mediumFont;
	}

	public Typeface getRegularFont() {
		if (regularFont == null) {
			try {
				regularFont = Typeface.createFromFile("/system/fonts/Roboto-Regular.ttf");
			} catch (Exception ex) {
				regularFont = Typeface.DEFAULT;
			}
		}
		return regularFont;
	}

	public Typeface getDinFont(Context c) {
		if (dinFont == null) {
			// There is no fallback here: a load failure propagates to the caller and leaves
			// dinFont null. The context matters only until the first successful load.
			dinFont = Typeface.createFromAsset(c.getAssets(),
					"fonts/DINEngschriftStd.otf");
		}
		return dinFont;
	}
}

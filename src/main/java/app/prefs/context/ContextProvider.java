/*
 * Supplies the Context used to open the preference files.
 */
package app.prefs.context;

import android.content.Context;

/**
 * Gives the preference objects the context their SharedPreferences are opened with.
 */
public interface ContextProvider {
  Context getContext();
}

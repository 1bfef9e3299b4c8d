/*
 * Supplies SharedPreferences for a name and mode by delegating to the given Android Context. It
 * first checks that the context and the name are non-null, then passes the result through g_2.a
 * before returning it.
 */
package app.prefs.context;

import android.content.Context;
import android.content.SharedPreferences;

import h.d.b.g_2;

public final class SharedPrefsProvider implements PrefsProvider {
  public SharedPreferences getSharedPreferences(Context context, String name, int mode) {
    if (context == null) {
      g_2.a("context");
      throw null;
    } else if (name == null) {
      g_2.a("name");
      throw null;
    } else {
      SharedPreferences sharedPreferences = context.getSharedPreferences(name, mode);
      g_2.a(sharedPreferences, "context.getSharedPreferences(name, mode)");
      return sharedPreferences;
    }
  }
}

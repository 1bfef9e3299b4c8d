/*
 * Hands out one process-wide Context, held in the static appContext field, through the shared
 * INSTANCE singleton.
 */
package app.prefs.context;

import android.content.Context;

public final class StaticContextProvider implements ContextProvider {
  public static final StaticContextProvider INSTANCE = new StaticContextProvider();
  /**
   * Must be assigned before any getContext call; until then getContext throws
   * IllegalStateException.
   */
  public static Context appContext;

  public Context getContext() {
    Context context = appContext;
    if (context == null) {
      throw new IllegalStateException("StaticContextProvider has not been initialized.");
    } else {
      return context;
    }
  }
}

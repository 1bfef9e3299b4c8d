/*
 * Holds a Context as a TtsManager state listener; the manager argument goes unused.
 */
package app.tts;

import android.content.Context;

public class ContextCallback
  implements TtsManager.TtsStateListener
{
  public final Context context;
  
  public ContextCallback(TtsManager2 manager, Context context)
  {
    this.context = context;
  }
}

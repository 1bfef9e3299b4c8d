/*
 * On click, reports an event through the shared TtsManager2 instance, then calls
 * TtsManager.openPlayStoreTtsSearch with the host manager's context.
 */
package app.tts;

import android.view.View;

public class MoreEnginesClickListener
  implements View.OnClickListener
{
  public final TtsManager host;
  
  public MoreEnginesClickListener(TtsManager manager)
  {
    this.host = manager;
  }
  
  @Override
  public void onClick(View view)
  {
    TtsManager2.ManagerHolder.instance.reportEvent("TTS听不见声音", "点击更多TTS引擎");
    TtsManager.openPlayStoreTtsSearch(this.host.context);
  }
}

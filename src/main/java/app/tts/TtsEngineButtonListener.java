/*
 * View click handler that reports the tap and opens the manager's engine chooser with the
 * manager's own context.
 */
package app.tts;

import android.view.View;

public class TtsEngineButtonListener implements View.OnClickListener {

  public final TtsManager manager;

  public TtsEngineButtonListener(TtsManager manager) {
    this.manager = manager;
  }

  @Override
  public void onClick(View v) {
    TtsManager2.ManagerHolder.instance.reportEvent("TTS听不见声音","点击选择TTS引擎");
    manager.showEngineChooser(manager.context);
  }
}

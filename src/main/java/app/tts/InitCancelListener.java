/*
 * Cancel button of the initialization dialog: it shuts down and drops the manager's TextToSpeech,
 * interrupts and clears its progress thread, and reports the click.
 */
package app.tts;

import android.content.DialogInterface;

public class InitCancelListener implements DialogInterface.OnClickListener {

  public final TtsInitTask parent;

  public InitCancelListener(TtsInitTask parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Each step is skipped when its target is already null, so a repeated click only reports the
    // event.
    if (parent.manager.tts != null) {
      parent.manager.tts.shutdown();
      parent.manager.tts = null;
    }
    if (TtsManager.getProgressThread(parent.manager) != null) {
      TtsManager.getProgressThread(parent.manager).interrupt();
      TtsManager.setProgressThread(parent.manager, null);
    }
    TtsManager2.ManagerHolder.instance.reportEvent("TTS初始化弹窗","点击Cancel");
  }
}

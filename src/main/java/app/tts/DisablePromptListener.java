/*
 * Click listener that, for any button, records in TtsPreferences that the no-TTS tip was shown;
 * the manager passed in is not kept.
 */
package app.tts;

import android.content.DialogInterface;

public class DisablePromptListener implements DialogInterface.OnClickListener {

  public DisablePromptListener(TtsManager manager) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    TtsPreferences.INSTANCE.setShowNoTTSTip(true);
  }
}

/*
 * Marks the no-TTS tip as shown and, when the manager has an init class, launches that activity
 * through an explicit intent. If no such activity is found, a long toast reports that no TTS
 * engine is available.
 */
package app.tts;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

public class OpenEngineSettingsListener implements DialogInterface.OnClickListener {

  public final TtsManager manager;
  public final Context context;

  public OpenEngineSettingsListener(TtsManager manager, Context context) {
    this.manager = manager;
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    TtsPreferences.INSTANCE.setShowNoTTSTip(true);
    // With a null init class, only the preference is set and nothing is launched.
    if (TtsManager.getInitClass(manager) != null) {
      try {
        Intent installIntent = new Intent(context,
            TtsManager.getInitClass(manager));
        context.startActivity(installIntent);
      } catch (ActivityNotFoundException e) {
        e.printStackTrace();
        Toast.makeText(context, context.getString(StringResources.ttslib_no_tts_engine),
            Toast.LENGTH_LONG).show();
      }
    }
  }
}

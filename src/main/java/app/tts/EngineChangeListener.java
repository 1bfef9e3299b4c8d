/*
 * Applies the user's choice from a list of installed TTS engines. It reports the change, shuts
 * down the current engine and clears cached sound ids and the engine package. It then stores the
 * new engine's label and name as the preferred choice, shows loading and starts checking that
 * engine's data.
 */
package app.tts;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;

import java.util.List;

public class EngineChangeListener implements DialogInterface.OnClickListener {
  public final TtsManager manager;
  public final List engines;
  public final Context context;
  public final Activity activity;

  public EngineChangeListener(TtsManager manager, List engines, Context context, Activity activity) {
    this.manager = manager;
    this.engines = engines;
    this.context = context;
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // which indexes engines directly, so the list must be in the same order as the dialog's items.
    TextToSpeech.EngineInfo info = ((TextToSpeech.EngineInfo)engines.get(which));
    // Read before the new name is stored so the event carries both names; for example, a change
    // from a to b gives "TTS Engine change from=a,to=b".
    String oldName = TtsPreferences.INSTANCE.getTtsEngineName();
    TtsManager2.ManagerHolder.instance.reportEvent("TTS tts change","TTS Engine change from="+oldName+",to="+info.name);
    manager.shutdownTts();
    SoundUtils.getInstance(context).clearIds();

    TtsManager.clearTtsPackage();

    TtsPreferences.INSTANCE.setTtsEngineLabel(info.label);
    TtsPreferences.INSTANCE.setTtsEngineName(info.name);

    TtsPreferences.INSTANCE.setSelectedPreferredTTS(true);
    TtsManager2.ManagerHolder.instance.reportEvent("TTS用户选择引擎",info.name);

    manager.showLoading();
    manager.startCheckTtsData(activity, info.name, manager.engineSelecting,false);

    dialog.dismiss();
  }
}

/*
 * A lazily created singleton that holds engine discovery results (engine list, default index,
 * checked flag and a JSON list) and decides whether speech can be used. isReady needs both the
 * stored can-use flag and a live TextToSpeech in TtsManager; setEnabled writes only the flag and
 * ignores its context.
 */
package app.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class TtsEngineState {
    public static TtsEngineState instance;
    public String defaultEngine;
    public int defaultIndex;
    public boolean engineChecked;
    public List<TextToSpeech.EngineInfo> engineInfos = new ArrayList<>();
    public JSONArray jsonEngines;

    public static TtsEngineState getInstance() {
        if (instance == null) {
            instance = new TtsEngineState();
        }
        return instance;
    }

    public boolean isReady(Context context) {
        return TtsPreferences.INSTANCE.getTtsCanUse() && TtsManager.getInstance(context).tts != null;
    }

    public void setEnabled(Context context, boolean z) {
        TtsPreferences.INSTANCE.setTtsCanUse(z);
    }
}

/*
 * A facade over TtsManager, used through ManagerHolder.instance. Initialization sets the app
 * locale, picks and stores a default engine if none is saved, then starts TtsManager. Speech
 * requests pass mute checks kept in preferences and reach TtsManager only when
 * TtsEngineState.isReady is true; otherwise they trigger engine setup and the text is dropped.
 * Events go to the single listener stored on the holder instance, or are discarded when none is
 * set.
 */
package app.tts;

import android.content.Context;
import android.content.res.Configuration;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import app.tts.ui.callback.InitCallback;
import app.tts.ui.callback.ResultCallback;

import java.util.List;
import java.util.Locale;

public class TtsManager2
{
  /**
   * The methods here read and write this only on ManagerHolder.instance, whatever instance they
   * run on.
   */
  public TtsEventListener listener;
  
  /**
   * The callback argument is ignored.
   */
  public TtsManager2(ContextCallback callback) {}
  
  public final synchronized void initWithLocale(Context context, Locale locale, Class<?> activityClass, TtsEventListener eventListener, InitCallback initCallback, boolean engineSelecting)
  {
    ManagerHolder.instance.listener = eventListener;
    Context applicationContext = context.getApplicationContext();
    try
    {
      Configuration configuration = applicationContext.getResources().getConfiguration();
      // Changes the whole application's resource locale, so resource lookups use the chosen
      // locale; any failure is printed and init goes on.
      configuration.locale = locale;
      applicationContext.getResources().updateConfiguration(configuration, null);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    catch (Error error)
    {
      error.printStackTrace();
    }
    TtsManager.getInstance(context).locale = locale;
    TtsManager.getInstance(context).engineSelecting = engineSelecting;
    // Engine choice runs before initTTS so that any engine name it stores is already in
    // preferences when initialization starts.
    selectDefaultEngine(context);
    TtsManager.getInstance(context).initTTS(activityClass);
    // The listener is attached only after initTTS has been called.
    TtsManager.getInstance(context).listener = new ContextCallback(this, context);
  }
  
  public boolean isSpeakerMuted(Context context)
  {
    return TtsPreferences.INSTANCE.getSpeakerMute();
  }
  
  public void stopSpeech(Context context)
  {
    try
    {
      SoundUtils.getInstance(context).stopAll();
      // After stopping sound effects, speaks a single space with the flush argument true, through
      // the same TtsManager.speak used for normal speech.
      TtsManager.getInstance(context).speak(context, " ", true, null);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  public void shutdown(Context context)
  {
    SoundUtils.getInstance(context).clearIds();
    TtsManager.getInstance(context).shutdownTts();
  }
  
  public void reportEvent(String event, String value)
  {
    TtsEventListener eventListener = ManagerHolder.instance.listener;
    if (eventListener != null) {
      eventListener.onEvent(event, value);
    }
  }
  
  /**
   * Same as initWithLocale with no init callback and engineSelecting true, which also keeps
   * selectDefaultEngine from showing the no-engine dialog.
   */
  public synchronized void initTts(Context context, Locale locale, Class<?> activityClass, TtsEventListener eventListener)
  {
    initWithLocale(context, locale, activityClass, eventListener, null, true);
  }
  
  public final void selectDefaultEngine(Context context)
  {
    // Runs discovery only when no engine name is saved; otherwise it just marks the default engine
    // as checked.
    if (TextUtils.isEmpty(TtsPreferences.INSTANCE.getTtsEngineName()))
    {
      // A short-lived instance with no init listener, used only to list the installed engines and
      // shut down straight after.
      TextToSpeech speech = new TextToSpeech(context, null);
      List<TextToSpeech.EngineInfo> engines = speech.getEngines();
      TtsEngineState.getInstance().defaultIndex = 0;
      TtsEngineState.getInstance().engineChecked = false;
      TtsEngineState.getInstance().engineInfos = engines;
      speech.shutdown();
      try
      {
        TextToSpeech.EngineInfo googleEngine = TtsManager.findEngineByName("com.google.android.tts", engines);
        TextToSpeech.EngineInfo samsungEngine = TtsManager.findEngineByName("com.samsung.SMT", engines);
        // Order of preference is the Google engine, then the Samsung engine, then the first listed
        // engine; only the first two set the checked-default flag.
        if (googleEngine != null)
        {
          TtsPreferences.INSTANCE.setCheckedDefaultEngine(true);
          applyEngine(context, googleEngine);
          reportEvent("TTS设置默认引擎", "google");
        }
        else if (samsungEngine != null)
        {
          TtsPreferences.INSTANCE.setCheckedDefaultEngine(true);
          applyEngine(context, samsungEngine);
          reportEvent("TTS设置默认引擎", "samsung");
        }
        else if (engines.size() >= 1)
        {
          TextToSpeech.EngineInfo firstEngine = TtsManager.findEngineByName(engines.get(0).name, engines);
          if (firstEngine != null)
          {
            applyEngine(context, firstEngine);
            reportEvent("TTS设置默认引擎", speech.getDefaultEngine());
          }
        }
        else
        {
          // With no engines at all, the dialog is shown only when engine selection is not under
          // way; the event is reported either way.
          if (!TtsManager.getInstance(context).engineSelecting) {
            TtsManager.getInstance(context).showNoEngineDialog(context, true);
          }
          reportEvent("TTS设置默认引擎", "无tts引擎");
        }
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
    }
    else
    {
      TtsPreferences.INSTANCE.setCheckedDefaultEngine(true);
    }
  }
  
  public void applyEngine(Context context, TextToSpeech.EngineInfo engineInfo)
  {
    // A null engine is ignored; otherwise one event is sent here, and selectDefaultEngine sends a
    // second one with its own value.
    if (engineInfo != null)
    {
      String name = engineInfo.name;
      String label = engineInfo.label;
      reportEvent("TTS设置默认引擎", name);
      TtsPreferences.INSTANCE.setTtsEngineLabel(label);
      TtsPreferences.INSTANCE.setTtsEngineName(name);
    }
  }
  
  public void speak(Context context, String text, boolean flush)
  {
    if (!TextUtils.isEmpty(text)) {
      // Slashes become underscores; for example, "1/2" is passed on as "1_2". Null or empty text
      // is passed on unchanged.
      text = text.replace("/", "_");
    }
    speakText(context, new IgnoreCaseString(text), flush, null, false);
  }
  
  public void speakWithCallback(Context context, String text, boolean flush, ResultCallback resultCallback)
  {
    if (!TextUtils.isEmpty(text)) {
      text = text.replace("/", "_");
    }
    speakText(context, new IgnoreCaseString(text), flush, resultCallback, false);
  }
  
  public boolean toggleSpeakerMute(Context context, boolean speakNow)
  {
    // Flips the stored flag, so true becomes false and false becomes true.
    boolean muted = isSpeakerMuted(context) ^ true;
    // Only when muting, with speakNow set and a ready engine, is a single space spoken with flush
    // set, before the new flag is saved.
    if ((muted) && (speakNow) && (TtsEngineState.getInstance().isReady(context))) {
      TtsManager.getInstance(context).speak(context, " ", true, null);
    }
    TtsPreferences.INSTANCE.setSpeakerMute(muted);
    return muted;
  }
  
  /**
   * Returns the all-sound mute flag, the same one speakText checks first.
   */
  public static boolean isBusy()
  {
    return TtsPreferences.INSTANCE.getAllSoundMute();
  }
  
  public void speakText(Context context, IgnoreCaseString text, boolean flush, ResultCallback resultCallback, boolean force)
  {
    // The checks run in this order: all-sound mute, voice mute, speaker mute (skipped when force
    // is true), then a null wrapper.
    if (TtsPreferences.INSTANCE.getAllSoundMute()) {
      return;
    }
    if (TtsPreferences.INSTANCE.getVoiceMute()) {
      return;
    }
    if ((!force) && (isSpeakerMuted(context))) {
      return;
    }
    if (text == null) {
      return;
    }
    if (TtsEngineState.getInstance().isReady(context))
    {
      TtsManager.getInstance(context).speak(context, text.value, flush, resultCallback);
      return;
    }
    // When the engine is not ready, the text is not queued; the request only marks engine
    // selection as under way and calls getOrInitTts.
    TtsManager.getInstance(context).engineSelecting = true;
    TtsManager.getInstance(context).getOrInitTts();
  }
  
  public static abstract interface TtsEventListener
  {
    public abstract void onEvent(String event, String value);
  }
  
  public static class ManagerHolder
  {
    /**
     * One shared instance, built when ManagerHolder is first used; Java initializes the holder
     * class lazily and only once.
     */
    public static final TtsManager2 instance = new TtsManager2(null);
  }
}

/*
 * Finishes text-to-speech setup once the engine reports an init status. It stops the fake progress
 * task, applies language, rate and pitch, records whether voice data looks installed, and reports
 * the outcome as events. Finally it asks the owner's activity to hide the loading view on the UI
 * thread. Language work runs inside the owner's TTS lock, so other code holding the same lock
 * cannot interleave with it.
 */
package app.tts;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.speech.tts.Voice;
import android.text.TextUtils;
import android.util.Log;

import alrotor.util.WorkoutUtils;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class TtsInitRunnable
  implements Runnable
{
  /**
   * Gives access to the owning TtsManager through holder.owner.
   */
  public final TtsManager.InitListener holder;
  /**
   * The status passed to the engine's init callback; 0 is TextToSpeech.SUCCESS.
   */
  public final int status;
  
  public TtsInitRunnable(TtsManager.InitListener initListener, int status)
  {
    this.holder = initListener;
    this.status = status;
  }
  
  @Override
  public void run()
  {
    // Sets the fake progress task's cancelled flag first, whatever the status.
    if (TtsManager.getFakeProgressTask(this.holder.owner) != null) {
      TtsManager.getFakeProgressTask(this.holder.owner).cancelled = true;
    }
    if (this.status == 0)
    {
      try
      {
        if (this.holder.owner.tts != null)
        {
          String language = TtsPreferences.INSTANCE.getVoiceLanguage();
          Locale locale = WorkoutUtils.getLocale(this.holder.owner.context, language);
          synchronized (TtsManager.getLock(this.holder.owner))
          {
            // isLanguageAvailable returns 0, 1 or 2 when the language is usable at the language,
            // country or variant level; negative values mean missing data or no support.
            int available = this.holder.owner.tts.isLanguageAvailable(locale);
            if ((available != 0) && (available != 1) && (available != 2))
            {
              // Fall back to English when the requested language is not supported
              int englishAvailable = this.holder.owner.tts.isLanguageAvailable(Locale.ENGLISH);
              // If English is unusable too, the language is left as it was and setEnabled is not
              // called here.
              if ((englishAvailable == 0) || (englishAvailable == 1) || (englishAvailable == 2))
              {
                this.holder.owner.tts.setLanguage(Locale.ENGLISH);
                this.holder.owner.tts.setSpeechRate(0.9F);
                this.holder.owner.tts.setPitch(1.0F);
                TtsEngineState.getInstance().setEnabled(this.holder.owner.context, true);
              }
              Context context = this.holder.owner.context;
              // For the Samsung engine, failing the requested language is recorded as voice data
              // not installed; the success branch below records the opposite.
              if (TextUtils.equals(TtsManager.getTtsPackage(), "com.samsung.SMT")) {
                TtsPreferences.INSTANCE.setDataNotInstall(true);
              }
            }
            else
            {
              this.holder.owner.tts.setLanguage(locale);
              this.holder.owner.tts.setSpeechRate(0.9F);
              this.holder.owner.tts.setPitch(1.0F);
              TtsEngineState.getInstance().setEnabled(this.holder.owner.context, true);
              Context context = this.holder.owner.context;
              if (TextUtils.equals(TtsManager.getTtsPackage(), "com.samsung.SMT")) {
                TtsPreferences.INSTANCE.setDataNotInstall(false);
              }
            }
          }
          Log.v("TTSInit", "TTSInit End time=" + System.currentTimeMillis());
          TtsManager2.ManagerHolder.instance.reportEvent("TTS初始化", "成功");
          // Elapsed time is whole seconds by integer division; for example, 2600 ms is reported as
          // "2".
          TtsManager2.ManagerHolder.instance.reportEvent("TTS初始化耗时", "" + (System.currentTimeMillis() - TtsManager.getStartTime(this.holder.owner)) / 1000L);
        }
        else
        {
          TtsManager2.ManagerHolder.instance.reportEvent("TTS初始化失败", "tts=null");
        }
        Context context = this.holder.owner.context;
        // For the Google engine on Android 5.0 and later, the current voice's feature set decides
        // the data-installed flag, whichever language branch ran.
        if ((TextUtils.equals(TtsManager.getTtsPackage(), "com.google.android.tts")) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && (this.holder.owner.tts != null))
        {
          Voice voice = this.holder.owner.tts.getVoice();
          if (voice != null)
          {
            Set<String> features = voice.getFeatures();
            if (features != null)
            {
              // Voice data counts as missing when the voice reports the "notInstalled" feature
              Iterator<String> iterator = features.iterator();
              boolean notInstalled = false;
              while (iterator.hasNext())
              {
                String feature = iterator.next();
                if ((feature != null) && (feature.contains("notInstalled")))
                {
                  notInstalled = true;
                  break;
                }
              }
              // A voice whose feature set is empty or has no matching entry is recorded as
              // installed.
              if (notInstalled) {
                TtsPreferences.INSTANCE.setDataNotInstall(true);
              } else {
                TtsPreferences.INSTANCE.setDataNotInstall(false);
              }
            }
          }
        }
      }
      catch (Exception exception)
      {
        // Only exceptions from the success branch land here; the event value is the exception's
        // class followed by its message.
        TtsManager2.ManagerHolder.instance.reportEvent("TTS初始化失败", String.valueOf(exception.getClass()) + " " + exception.getMessage());
      }
    }
    else
    {
      // For example, a status of -1 is reported as "status=-1".
      TtsManager2.ManagerHolder.instance.reportEvent("TTS初始化失败", new StringBuilder("status=").append(this.status).toString());
    }
    // Runs for every outcome; with no activity, the loading view is not hidden here.
    Activity activity = TtsManager.getActivityOf(this.holder.owner);
    if (activity != null) {
      activity.runOnUiThread(new HideLoadingTask(this));
    }
  }
}

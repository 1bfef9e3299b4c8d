/*
 * Speaks the current process name, then a one-second silence, then the duration formatted from
 * level; VoiceTips.onTickWithCallback posts it to a handler. Only the duration phrase carries a
 * callback, so speaking stays true until TimeSpeakCallback sees that phrase finish and calls the
 * listener. When the speaker is muted, nothing is queued.
 */
package app.speaker;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import app.tts.TtsManager;
import app.tts.TtsManager2;
import alrotor.util.WorkoutUtils;

/**
 * 时间语音Task
 */
public class TimeSpeakTask implements Runnable {
 public final VoiceTips owner;
 public final Context context;
 public final int level;
 public final SpeakerHelper.FinishListener callback;


 public TimeSpeakTask(VoiceTips tipper, Context context, int level, SpeakerHelper.FinishListener finishListener) {
  this.owner = tipper;
  this.context = context;
  this.level = level;
  this.callback = finishListener;
 }

 @Override
 public void run() {
  try {

   // When isSpeakerMuted returns true, nothing is spoken and the listener is called at once.
   if (!TtsManager2.ManagerHolder.instance.isSpeakerMuted(this.context)) {
    this.owner.speaking = true;
    TtsManager2.ManagerHolder.instance.speak(this.context, this.owner.normalize("" + this.owner.settings.processDetail.name), false);
    String durationText = WorkoutUtils.formatDuration(context, (long) level);
    // QUEUE_ADD appends the silence after what is already queued instead of flushing it, so the
    // pause falls between the name and the duration.
    TtsManager.getInstance(context).tts.playSilence(1000L, TextToSpeech.QUEUE_ADD, null);
    TtsManager2.ManagerHolder.instance.speakWithCallback(this.context, this.owner.normalize("" + durationText), false, new TimeSpeakCallback(this,durationText));
   } else if (this.callback != null) {
    this.callback.onFinished();
   }
  } catch (Exception e) {
   // Any exception from the TTS calls is printed and swallowed, and the listener is not notified
   // on that path.
   e.printStackTrace();
  }

 }
}

/*
 * Completion handler for the duration phrase queued by TimeSpeakTask: when the TTS result equals
 * that normalized text, it clears the VoiceTips speaking flag and then notifies the task's
 * FinishListener, if one was given.
 */
package app.speaker;

import android.text.TextUtils;

import app.tts.ui.callback.ResultCallback;

public class TimeSpeakCallback implements ResultCallback {
 public final TimeSpeakTask owner;
 public final String text;
 public TimeSpeakCallback(TimeSpeakTask task,String text){
  this.owner=task;
  this.text=text;
 }
 @Override
 public void onResult(String result) {
  if (TextUtils.equals(this.owner.owner.normalize(this.text), result)) {
   this.owner.owner.speaking = false;
   if (this.owner.callback != null) {
    this.owner.callback.onFinished();
   }
  }
 }
}

/*
 * Clears the VoiceTips speaking flag when the TTS result equals the normalized time text this
 * callback was given.
 */
package app.speaker;

import android.text.TextUtils;

import app.tts.ui.callback.ResultCallback;

public class CountSpeakCallback implements ResultCallback {
 public final VoiceTips tipper;
 public final String text;
 public CountSpeakCallback(VoiceTips tipper, String text){
  this.tipper = tipper;
  this.text = text;
 }

 @Override
 public void onResult(String result) {
  if (TextUtils.equals(result, tipper.normalize(text))) {
   tipper.speaking = false;
  }
 }
}

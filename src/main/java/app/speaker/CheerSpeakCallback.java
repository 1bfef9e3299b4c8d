/*
 * Clears the VoiceTips speaking flag when a TTS result matches the cheer text, which is read again
 * from the context and normalized when the result arrives, not stored.
 */
package app.speaker;

import android.content.Context;
import android.text.TextUtils;

import app.tts.ui.callback.ResultCallback;

public class CheerSpeakCallback implements ResultCallback {
 public final VoiceTips tipper;
 public final Context context;
 public CheerSpeakCallback(VoiceTips tipper, Context context) {
  this.tipper = tipper;
  this.context = context;
 }


 @Override
 public void onResult(String result) {
  if (TextUtils.equals(result, tipper.normalize(tipper.getCheerText(context)))) {
   this.tipper.speaking = false;
  }
 }
}

/*
 * Single-method callback that receives a String result.
 */
package app.tts.ui.callback;

public interface ResultCallback {
  void onResult(String result);
}

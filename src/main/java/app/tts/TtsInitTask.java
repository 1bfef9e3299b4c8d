/*
 * Runnable that replaces the loading indicator with a non-cancelable progress dialog for TTS
 * initialization. It stores the dialog in manager.dialog so other tasks can update or dismiss it,
 * and shows it only while the activity is not finishing.
 */
package app.tts;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class TtsInitTask implements Runnable {
  public final  TtsManager manager;
  public final Activity activity;

  public TtsInitTask(TtsManager manager, Activity activity) {
    this.manager = manager;
    this.activity = activity;
  }

  @Override
  public void run() {
    TtsManager.dismissLoadingOnUi(manager);
    try {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle(StringResources.ttslib_initialize_tts);
      // the progress layout becomes the dialog's content
      int layout = R.layout.ttslib_dialog_cancelableprogress;
      builder.setView(layout);
      builder.setPositiveButton(StringResources.ttslib_cancel, new InitCancelListener(this));
      // Back presses and outside taps do not close the dialog, leaving the cancel button wired to
      // InitCancelListener as the user's way out.
      builder.setCancelable(false);
      manager.dialog = builder.create();
      if (!activity.isFinishing()) {
        manager.dialog.show();
        // Reported only when the dialog is actually shown.
        TtsManager2.ManagerHolder.instance.reportEvent("TTS初始化弹窗","弹出");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

/*
 * Runnable that asks the user whether to download voice data, wiring the download button to
 * DownloadConfirmListener and the cancel button to DownloadCancelListener. The activity and engine
 * package are kept for the confirm listener; the manager argument is not stored.
 */
package app.tts;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class DownloadDialogTask implements Runnable {

  public final Activity activity;
  public final String enginePackage;

  public DownloadDialogTask(TtsManager manager, Activity activity, String enginePackage) {
    this.activity = activity;
    this.enginePackage = enginePackage;
  }

  @Override
  public void run() {
    // dialog asking to download the voice data, with download and cancel buttons
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage(StringResources.ttslib_download_audio_file);
    builder.setPositiveButton(StringResources.ttslib_download, new DownloadConfirmListener(this));
    builder.setNegativeButton(StringResources.ttslib_cancel, new DownloadCancelListener(this));
    builder.create();
    try {
      // Only the show call is guarded; an exception there is printed instead of propagating.
      builder.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

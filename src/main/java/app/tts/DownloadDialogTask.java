package app.tts;

import android.app.Activity;

/**
 * Builds and shows the voice data download prompt when run.
 */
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
    b.a.a.l_2.a_2 builder = new b.a.a.l_2.a_2(activity);
    builder.a(StringResources.ttslib_download_audio_file);
    builder.b(StringResources.ttslib_download, new DownloadConfirmListener(this));
    builder.a(StringResources.ttslib_cancel, new DownloadCancelListener(this));
    builder.a();
    // A failure while showing the dialog is printed and not rethrown.
    try {
      builder.b();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

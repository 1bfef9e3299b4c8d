/*
 * Handles the download button. It dismisses the dialog, opens the TTS data installer for the
 * parent task's activity and, for one specific engine package, sets the stored voice config to an
 * empty string.
 */
package app.tts;

import android.content.DialogInterface;
import android.text.TextUtils;

public class DownloadConfirmListener implements DialogInterface.OnClickListener{

  public final DownloadDialogTask parent;

  public DownloadConfirmListener(DownloadDialogTask parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    TtsManager.openInstallTtsData(parent.activity);
    // TextUtils.equals tolerates null, so a null enginePackage just skips the reset.
    if (TextUtils.equals(parent.enginePackage, "com.samsung.SMT")) {
      TtsPreferences.INSTANCE.setVoiceConfig("");
    }
  }
}

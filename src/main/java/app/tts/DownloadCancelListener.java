/*
 * Dialog button listener that only dismisses the dialog; the DownloadDialogTask passed in is not
 * kept.
 */
package app.tts;

import android.content.DialogInterface;

public class DownloadCancelListener implements DialogInterface.OnClickListener {

  public DownloadCancelListener(DownloadDialogTask downloadDialogTask) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}

/*
 * Click handler for the dialog's download button: runs the listener the dialog holds, if one is
 * set, then dismisses the dialog.
 */
package app.tts;

import android.view.View;

public class DownloadClickListener
  implements View.OnClickListener
{
  public final TtsDialogFragment dialog;
  
  public DownloadClickListener(TtsDialogFragment dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    // The listener field starts null, so this check skips the call when none was set; dismissal
    // happens either way.
    if (TtsDialogFragment.getDownloadListener(this.dialog) != null) {
      TtsDialogFragment.getDownloadListener(this.dialog).onClick(view);
    }
    TtsDialogFragment.dismissFromListener(this.dialog);
  }
}

/*
 * Click handler for the dialog's select button: runs the dialog's select listener, if one is set,
 * then dismisses the dialog.
 */
package app.tts;

import android.view.View;

public class SelectClickListener
  implements View.OnClickListener
{
  public final TtsDialogFragment dialog;
  
  public SelectClickListener(TtsDialogFragment dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    // selectListener starts null, so the call is skipped when none was set; dismissal happens
    // either way.
    if (TtsDialogFragment.getSelectListener(this.dialog) != null) {
      TtsDialogFragment.getSelectListener(this.dialog).onClick(view);
    }
    TtsDialogFragment.dismissFromListener(this.dialog);
  }
}

/*
 * A dialog fragment with two buttons, download and select. Each button is wired to a small
 * listener class that calls the matching optional listener field and then dismisses the dialog
 * through dismissSafely. The static accessors let those classes reach the fields. Callers set
 * downloadListener or selectListener before a click; if a field is left null, a click only closes
 * the dialog.
 */
package app.tts;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class TtsDialogFragment
  extends DialogFragment
{
  public View downloadButton;
  public View.OnClickListener downloadListener = null;
  public View selectButton;
  public View.OnClickListener selectListener = null;
  
  public static View.OnClickListener getDownloadListener(TtsDialogFragment dialog)
  {
    return dialog.downloadListener;
  }
  
  public static void dismissFromListener(TtsDialogFragment dialog)
  {
    dialog.dismissSafely();
  }
  
  public static View.OnClickListener getSelectListener(TtsDialogFragment dialog)
  {
    return dialog.selectListener;
  }
  
  /**
   * Exceptions from dismiss() are printed and swallowed, so a click handler never throws.
   */
  public final void dismissSafely()
  {
    try
    {
      dismiss();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated with a null root, so the view is not attached to container here.
    View view = inflater.inflate(R.layout.ttslib_dialog_nothear, null);
    // Both ids must exist in this layout; otherwise findViewById returns null and the
    // setOnClickListener calls below throw.
    this.downloadButton = view.findViewById(IdResources.btn_download_tts);
    this.selectButton = view.findViewById(IdResources.btn_select_tts);
    this.downloadButton.setOnClickListener(new DownloadClickListener(this));
    this.selectButton.setOnClickListener(new SelectClickListener(this));
    getDialog().getWindow().setBackgroundDrawableResource(R.drawable.ttslib_dialog_material_background_light);
    // Feature 1 is Window.FEATURE_NO_TITLE, which removes the dialog's title bar.
    getDialog().getWindow().requestFeature(1);
    return view;
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
}

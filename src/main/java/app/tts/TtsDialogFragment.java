package app.tts;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.m.a.c_2;

public class TtsDialogFragment
  extends c_2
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
   * Exceptions from ma() are printed and swallowed, so a click handler never throws.
   */
  public final void dismissSafely()
  {
    try
    {
      ma();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The layout must contain both button ids, because their listeners are attached without null
    // checks.
    View view = inflater.inflate(LayoutResources.ttslib_dialog_nothear, null);
    this.downloadButton = view.findViewById(IdResources.btn_download_tts);
    this.selectButton = view.findViewById(IdResources.btn_select_tts);
    // Both buttons dismiss the dialog after running their optional listener.
    this.downloadButton.setOnClickListener(new DownloadClickListener(this));
    this.selectButton.setOnClickListener(new SelectClickListener(this));
    this.da.getWindow().setBackgroundDrawableResource(DrawableResources.ttslib_dialog_material_background_light);
    this.da.getWindow().requestFeature(1);
    return view;
  }
  
  @Override
  public void a(Activity activity)
  {
    this.I = true;
  }
  
  @Override
  public void c(Bundle savedInstanceState)
  {
    super.c(savedInstanceState);
  }
}

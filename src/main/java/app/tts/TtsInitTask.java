package app.tts;

import android.app.Activity;

import androidx.appcompat.app.AlertController;

public class TtsInitTask implements Runnable {
  public final  TtsManager manager;
  public final Activity activity;

  public TtsInitTask(TtsManager manager, Activity activity) {
    this.manager = manager;
    this.activity = activity;
  }

  @Override
  public void run() {
    // The loading indicator is dismissed before the init dialog takes its place.
    TtsManager.dismissLoadingOnUi(manager);
    try {
      b.a.a.l_2.a_2 builder = new b.a.a.l_2.a_2(activity);
      builder.b(StringResources.ttslib_initialize_tts);
      // the progress layout becomes the dialog's content
      int layout = LayoutResources.ttslib_dialog_cancelableprogress;
      AlertController.a_2 params = builder.a;
      params.z = null;
      params.y = layout;
      params.E = false;
      builder.b(StringResources.ttslib_cancel, new InitCancelListener(this));
      builder.a.r = false;
      manager.dialog = builder.a();
      // A finishing activity gets no dialog shown, though manager.dialog is still assigned.
      if (!activity.isFinishing()) {
        manager.dialog.show();
        TtsManager2.get().reportEvent("TTS初始化弹窗","弹出");
      }
    } catch (Exception e) {
      // Any failure while building or showing the dialog is only printed.
      e.printStackTrace();
    }
  }
}

/*
 * Runnable that pushes one progress value into the manager's dialog, if it is showing, setting the
 * progress bar and a current/max label.
 */
package app.tts;

import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressUpdateTask implements Runnable {

  public final TtsManager manager;
  public final int progress;

  public ProgressUpdateTask(TtsManager manager, int i) {
    this.manager = manager;
    this.progress = i;
  }

  @Override
  public void run() {
    if (manager.dialog != null && manager.dialog.isShowing()) {
      ProgressBar bar = (ProgressBar) manager.dialog.findViewById(IdResources.progress);
      bar.setProgress(progress);
      TextView n = (TextView) manager.dialog.findViewById(IdResources.progress_number);
      // %2d pads to a width of two, so progress 3 of max 5 shows "3/ 5" while 3 of 10 shows
      // "3/10".
      n.setText(String.format("%1d/%2d", progress, bar.getMax()));
    }
  }
}

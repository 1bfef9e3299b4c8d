/*
 * Runnable that dismisses the manager's dialog if it is showing, calling WorkoutUtils.barrier
 * first, and prints any exception rather than rethrowing it.
 */
package app.tts;

import alrotor.util.WorkoutUtils;

public class DismissDialogTask implements Runnable {

  public final TtsManager manager;

  public DismissDialogTask(TtsManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    try {
      if (manager.dialog != null && manager.dialog.isShowing()) {
        WorkoutUtils.barrier();
        manager.dialog.dismiss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
